/*
 * Describes one posted feed item using the same tag numbers 1 to 15 and field names as FeedInfo,
 * but without FeedInfo's like flag, share link, MV and certification fields. resouceId, userId and
 * createTime are primitive longs, so an unset value reads as 0 rather than null and can't be told
 * apart from a real zero. The remaining fields are boxed numbers or object references and stay
 * null until set.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

/**
 * 拍客动态
 */
@TlvVoMsg
public class FeedOnselfInfo extends TlvSignal {

    /**
     * 资源ID
     */
    @TlvSignalField(tag = 1)
    private long resouceId;

    /**
     * 动态发布者ID
     */
    @TlvSignalField(tag = 2)
    private long userId;

    /**
     * 动态发布者昵称
     */
    @TlvSignalField(tag = 3)
    private String userName;

    /**
     * 动态发布者头像
     */
    @TlvSignalField(tag = 4)
    private String userIoc;

    /**
     * 文字描述
     */
    @TlvSignalField(tag = 5)
    private String describe;

    /**
     * 资源URL
     */
    @TlvSignalField(tag = 6)
    private String resouceUrl;

    /**
     * 资源类型
     */
    @TlvSignalField(tag = 7)
    private Integer resouceType;

    /**
     * 转发数量
     */
    @TlvSignalField(tag = 8)
    private Integer transpondNumber;

    /**
     * 评论数量
     */
    @TlvSignalField(tag = 9)
    private Integer commentNumber;

    /**
     * 点击数量
     */
    @TlvSignalField(tag = 10)
    private Integer checkNumber;

    /**
     * 点赞数量
     */
    @TlvSignalField(tag = 11)
    private Integer praiseNumber;

    /**
     * 标记上传资源类型  0视频，1音频，2为QQ ，3 微信   4 微博
     */
    @TlvSignalField(tag = 12)
    private Integer uploadType;

    /**
     * 发布时间
     */
    @TlvSignalField(tag = 13)
    private long createTime;

    /**
     * Tag 14 nests an AttentionInfo record, as it does in FeedInfo.
     */
    @TlvSignalField(tag = 14)
    private AttentionInfo attentionInfo;

    /**
     * Tag 15 nests a TranspondInfo record, matching the tag FeedInfo uses for the item's original
     * author.
     */
    @TlvSignalField(tag = 15)
    private TranspondInfo transpondInfo;

    /**
     * The three long fields start at 0 and all other fields at null.
     */
    public FeedOnselfInfo() {
    }

    public AttentionInfo getAttentionInfo() {
        return attentionInfo;
    }

    public Integer getCheckNumber() {
        return checkNumber;
    }

    public Integer getCommentNumber() {
        return commentNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescribe() {
        return describe;
    }

    public Integer getPraiseNumber() {
        return praiseNumber;
    }

    /**
     * A primitive long is 0 when unset, so a check for a missing resource id has to compare with
     * 0, not null.
     */
    public long getResouceId() {
        return resouceId;
    }

    public Integer getResouceType() {
        return resouceType;
    }

    public String getResouceUrl() {
        return resouceUrl;
    }

    public TranspondInfo getTranspondInfo() {
        return transpondInfo;
    }

    public Integer getTranspondNumber() {
        return transpondNumber;
    }

    public Integer getUploadType() {
        return uploadType;
    }

    /**
     * userId carries no unsigned flag here, while FeedInfo tags the same field UINT32.
     */
    public long getUserId() {
        return userId;
    }

    public String getUserIoc() {
        return userIoc;
    }

    public String getUserName() {
        return userName;
    }

    public void setAttentionInfo(AttentionInfo attentionInfo) {
        this.attentionInfo = attentionInfo;
    }

    public void setCheckNumber(Integer checkNumber) {
        this.checkNumber = checkNumber;
    }

    public void setCommentNumber(Integer commentNumber) {
        this.commentNumber = commentNumber;
    }

    /**
     * Takes a primitive, so passing the null Long that FeedInfo.getCreateTime() returns when unset
     * throws NullPointerException on unboxing.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setPraiseNumber(Integer praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public void setResouceId(long resouceId) {
        this.resouceId = resouceId;
    }

    public void setResouceType(Integer resouceType) {
        this.resouceType = resouceType;
    }

    public void setResouceUrl(String resouceUrl) {
        this.resouceUrl = resouceUrl;
    }

    public void setTranspondInfo(TranspondInfo transpondInfo) {
        this.transpondInfo = transpondInfo;
    }

    public void setTranspondNumber(Integer transpondNumber) {
        this.transpondNumber = transpondNumber;
    }

    public void setUploadType(Integer uploadType) {
        this.uploadType = uploadType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserIoc(String userIoc) {
        this.userIoc = userIoc;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Unlike FeedInfo, string values print without quotes, and the three long fields print 0
        // when unset.
        return "FeedOnselfInfo [resouceId=" + resouceId + ", userId=" + userId + ", userName=" + userName
                + ", userIoc=" + userIoc + ", describe=" + describe + ", resouceUrl=" + resouceUrl + ", resouceType="
                + resouceType + ", transpondNumber=" + transpondNumber + ", commentNumber=" + commentNumber
                + ", checkNumber=" + checkNumber + ", praiseNumber=" + praiseNumber + ", uploadType=" + uploadType
                + ", createTime=" + createTime + ", attentionInfo=" + attentionInfo + ", transpondInfo="
                + transpondInfo + "]";
    }

}
