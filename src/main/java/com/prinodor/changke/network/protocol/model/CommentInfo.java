/*
 * Carries one reply or like on a posted item for the TLV wire format, across tags 1 to 15. It
 * holds the ids of the comment and the item, the acting user and the target user, the text, state
 * and creation time, and the name, avatar and certification type for both users. Only userid and
 * touserid are tagged UINT32; the other Long ids carry no unsigned flag. It declares no
 * constructor, so every field starts as null.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 评论信息
 */
@TlvVoMsg
public class CommentInfo extends TlvSignal {

    /**
     * 评论ID
     */
    @TlvSignalField(tag = 1)
    private Long dynamiccommentid;
    /**
     * 动态ID
     */
    @TlvSignalField(tag = 2)
    private Long dynamicid;
    /**
     * 评论用户ID
     */
    @TlvSignalField(tag = 3, unsigned = Unsigned.UINT32)
    private Long userid;
    /**
     * 被评论用户ID
     */
    @TlvSignalField(tag = 4, unsigned = Unsigned.UINT32)
    private Long touserid;
    /**
     * 评论内容
     */
    @TlvSignalField(tag = 5)
    private String content;
    /**
     * 当前状态
     */
    @TlvSignalField(tag = 6)
    private String state;
    /**
     * 创建时间
     */
    @TlvSignalField(tag = 7)
    private String createtime;
    /**
     * 评论者昵称
     */
    @TlvSignalField(tag = 8)
    private String nickname;
    /**
     * 评论者头像URL
     */
    @TlvSignalField(tag = 9)
    private String iconUrl;
    /**
     * 认证类型
     */
    @TlvSignalField(tag = 10)
    private Integer authentic;

    /**
     * 被评论者用户名
     */
    @TlvSignalField(tag = 11)
    private String toUserName;

    /**
     * 被评论者头像URL
     */
    @TlvSignalField(tag = 12)
    private String toUserIcon;

    /**
     * 被评论者认证类型
     */
    @TlvSignalField(tag = 13)
    private Integer toAuthentic;

    /**
     * 原动态用户ID
     */
    @TlvSignalField(tag = 14)
    private Long dyUserId;
    /**
     * 0，评论；  1，点赞
     */
    @TlvSignalField(tag = 15)
    private Integer commentType;

    public Integer getAuthentic() {
        return authentic;
    }

    /**
     * Boxed, so it returns null when unset; unboxing it, as in getCommentType() == 0, then throws
     * NullPointerException instead of yielding false.
     */
    public Integer getCommentType() {
        return commentType;
    }

    public String getContent() {
        return content;
    }

    /**
     * createtime is a String here, unlike the Long time fields of FeedInfo, so callers must parse
     * it themselves; this class fixes no format for it.
     */
    public String getCreatetime() {
        return createtime;
    }

    /**
     * dyUserId on tag 14 has no unsigned flag, unlike userid and touserid, although all three hold
     * user ids.
     */
    public Long getDyUserId() {
        return dyUserId;
    }

    public Long getDynamiccommentid() {
        return dynamiccommentid;
    }

    public Long getDynamicid() {
        return dynamicid;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getState() {
        return state;
    }

    /**
     * toAuthentic mirrors authentic for the target user; both are boxed Integers and stay null
     * until set.
     */
    public Integer getToAuthentic() {
        return toAuthentic;
    }

    public String getToUserIcon() {
        return toUserIcon;
    }

    public String getToUserName() {
        return toUserName;
    }

    public Long getTouserid() {
        return touserid;
    }

    /**
     * userid and touserid are UINT32 on the wire; a Long holds their full range of 0 to 4294967295
     * without going negative.
     */
    public Long getUserid() {
        return userid;
    }

    public void setAuthentic(Integer authentic) {
        this.authentic = authentic;
    }

    public void setCommentType(Integer commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDyUserId(Long dyUserId) {
        this.dyUserId = dyUserId;
    }

    public void setDynamiccommentid(Long dynamiccommentid) {
        this.dynamiccommentid = dynamiccommentid;
    }

    public void setDynamicid(Long dynamicid) {
        this.dynamicid = dynamicid;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setToAuthentic(Integer toAuthentic) {
        this.toAuthentic = toAuthentic;
    }

    public void setToUserIcon(String toUserIcon) {
        this.toUserIcon = toUserIcon;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setTouserid(Long touserid) {
        this.touserid = touserid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields in tag order. String fields appear in single quotes, so a null
        // one prints as 'null'.
        return "CommentInfo{" +
                "dynamiccommentid=" + dynamiccommentid +
                ", dynamicid=" + dynamicid +
                ", userid=" + userid +
                ", touserid=" + touserid +
                ", content='" + content + '\'' +
                ", state='" + state + '\'' +
                ", createtime='" + createtime + '\'' +
                ", nickname='" + nickname + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", authentic=" + authentic +
                ", toUserName='" + toUserName + '\'' +
                ", toUserIcon='" + toUserIcon + '\'' +
                ", toAuthentic=" + toAuthentic +
                ", dyUserId=" + dyUserId +
                ", commentType=" + commentType +
                '}';
    }
}
