/*
 * Describes one posted feed item for the TLV wire format over tags 1 to 20. It holds the resource
 * and its url and type, and the poster's id, name, avatar and certification. It also holds the
 * text, the counts of reposts, comments, clicks and likes, the upload kind, the post time, a share
 * link and the MV fields. Two tags nest whole records: an AttentionInfo on tag 14 and a
 * TranspondInfo on tag 15. It implements Serializable, and every field is boxed or a reference, so
 * any of them is null while unset.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.io.Serializable;

/**
 * 拍客、精选动态
 */
@TlvVoMsg
public class FeedInfo extends TlvSignal implements Serializable {
    /**
     * 资源ID
     */
    @TlvSignalField(tag = 1)
    private Long resouceId;
    /**
     * 动态发布者ID
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long userId;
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
    private Long createTime;
    /**
     * 关注用户的信息
     */
    @TlvSignalField(tag = 14)
    private AttentionInfo attentionInfo;
    /**
     * 作品的原始作者信息
     */
    @TlvSignalField(tag = 15)
    private TranspondInfo transpondInfo;

    /**
     * 1：喜欢，2：不喜欢
     */
    @TlvSignalField(tag = 16)
    private Integer isLike;

    /**
     * 分享链接
     */
    @TlvSignalField(tag = 17)
    private String viewUrl;

    /**
     * 校准的MVID
     */
    @TlvSignalField(tag = 18)
    private Integer mvId;

    /**
     * 认证类型
     */
    @TlvSignalField(tag = 19)
    private Integer authentic;

    /**
     * MV类型
     */
    @TlvSignalField(tag = 20)
    private Integer mvType;

    /**
     * Returns the nested AttentionInfo itself, so edits made through it change this feed item; it
     * is null when no tag-14 record was set.
     */
    public AttentionInfo getAttentionInfo() {
        return attentionInfo;
    }

    public Integer getAuthentic() {
        return authentic;
    }

    public Integer getCheckNumber() {
        return checkNumber;
    }

    public Integer getCommentNumber() {
        return commentNumber;
    }

    /**
     * createTime is a Long on tag 13 with no unsigned flag; this class does not fix its unit.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * isLike is boxed, so besides 1 and 2 it can be null; compare it with equals or after a null
     * check to avoid an unboxing NullPointerException.
     */
    public Integer getIsLike() {
        return isLike;
    }

    /**
     * mvId is an Integer here, while AudioSimpleInfo keeps mvId as a UINT32 Long, so a value
     * copied from there must not exceed 2147483647.
     */
    public Integer getMvId() {
        return mvId;
    }

    public Integer getMvType() {
        return mvType;
    }

    /**
     * The counts are boxed and null when unset, so arithmetic such as getPraiseNumber() + 1 on an
     * unset count throws NullPointerException.
     */
    public Integer getPraiseNumber() {
        return praiseNumber;
    }

    /**
     * resouceId on tag 1 has no unsigned flag, unlike userId on tag 2.
     */
    public Long getResouceId() {
        return resouceId;
    }

    public Integer getResouceType() {
        return resouceType;
    }

    public String getResouceUrl() {
        return resouceUrl;
    }

    /**
     * Returns the tag-15 record itself, not a copy; it is null when unset.
     */
    public TranspondInfo getTranspondInfo() {
        return transpondInfo;
    }

    public Integer getTranspondNumber() {
        return transpondNumber;
    }

    /**
     * The field comment documents values 0 to 4; nothing in this class rejects other values.
     */
    public Integer getUploadType() {
        return uploadType;
    }

    /**
     * userId is UINT32 on the wire; in a Long it can reach 4294967295 without turning negative.
     */
    public Long getUserId() {
        return userId;
    }

    public String getUserIoc() {
        return userIoc;
    }

    public String getUserName() {
        return userName;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setAttentionInfo(AttentionInfo attentionInfo) {
        this.attentionInfo = attentionInfo;
    }

    public void setAuthentic(Integer authentic) {
        this.authentic = authentic;
    }

    public void setCheckNumber(Integer checkNumber) {
        this.checkNumber = checkNumber;
    }

    public void setCommentNumber(Integer commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public void setMvId(Integer mvId) {
        this.mvId = mvId;
    }

    public void setMvType(Integer mvType) {
        this.mvType = mvType;
    }

    public void setPraiseNumber(Integer praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public void setResouceId(Long resouceId) {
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

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserIoc(String userIoc) {
        this.userIoc = userIoc;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    @Override
    public String toString() {
        // Prints fields in tag order, with string values in single quotes, so a null string shows
        // as 'null'; nested records print through their own toString.
        return "FeedInfo{" +
               "resouceId=" + resouceId +
               ", userId=" + userId +
               ", userName='" + userName + '\'' +
               ", userIoc='" + userIoc + '\'' +
               ", describe='" + describe + '\'' +
               ", resouceUrl='" + resouceUrl + '\'' +
               ", resouceType=" + resouceType +
               ", transpondNumber=" + transpondNumber +
               ", commentNumber=" + commentNumber +
               ", checkNumber=" + checkNumber +
               ", praiseNumber=" + praiseNumber +
               ", uploadType=" + uploadType +
               ", createTime=" + createTime +
               ", attentionInfo=" + attentionInfo +
               ", transpondInfo=" + transpondInfo +
               ", isLike=" + isLike +
               ", viewUrl='" + viewUrl + '\'' +
               ", mvId=" + mvId +
               ", authentic=" + authentic +
               '}';
    }
}
