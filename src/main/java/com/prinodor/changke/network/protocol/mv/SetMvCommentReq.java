/*
 * Request that posts a comment on a short video or audio item, or a reply to another user's
 * comment, bound to module 12288, code 19. It carries the commenter's id, name, icon and
 * certification flag, along with the target item and its author. It also carries the reply target,
 * the text, the lyric line, fileType and a playback position, under tags 1 to 12. A commentId can
 * also be set and read, but it has no tag.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 短视频评论
 * 
 */
@TlvMsg(moduleId = 12288, msgCode = 19)
public class SetMvCommentReq extends TlvReqSignal
{
    /**
     * The item id, the commenter, the reply target and the item author are the four fields marked
     * UINT32, so each Long can hold values up to 4294967295.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long mvId;// 短视频id

    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long userId;// 评论者ID

    /**
     * Keep this in step with toUserName at tag 8: an id of 0 goes with an empty name, and a real
     * id goes with that user's name.
     */
    @TlvSignalField(tag = 3, unsigned = Unsigned.UINT32)
    private Long toUserId;// 回复对象ID,如果为评论对象，为0，否则根据评论对象设置

    @TlvSignalField(tag = 4)
    private String content;// 评论内容

    @TlvSignalField(tag = 5)
    private String userName;// 评论人昵称

    @TlvSignalField(tag = 6)
    private String headIcon;// 头像

    /**
     * Sent as a plain string, with no length or format check in this class.
     */
    @TlvSignalField(tag = 7)
    private String mvLine;// 原创歌曲歌词行

    @TlvSignalField(tag = 8)
    private String toUserName;// 回复对象，如果为评论对象，为""，否则根据评论对象设置

    /**
     * This is a boxed Byte, so it is null until setIsAuthen is called.
     */
    @TlvSignalField(tag = 9)
    private Byte isAuthen;// 是否认证
    @TlvSignalField(tag = 10, unsigned = Unsigned.UINT32)
    private Long mvUserId;// 短视频作者

    @TlvSignalField(tag = 11)
    private Byte fileType;// 文件类型:1：短视频；2：音频文件

    /**
     * This is a signed Long with no unsigned marker, and the class stores whatever value the
     * caller sets, with no unit conversion.
     */
    @TlvSignalField(tag = 12)
    private Long playSec;// 当前播放毫秒

    /**
     * Has no TlvSignalField annotation, unlike every other field in the class, and it is the only
     * field outside tags 1 to 12.
     */
    private Long commentId;// 短视频评论id，评论短视频打开评论界面时生成，服务器分配，回复短视频时，提交所回复评论的commentId给服务器

    public Long getCommentId()
    {
        return commentId;
    }

    public String getContent()
    {
        return content;
    }

    public Byte getFileType()
    {
        return fileType;
    }

    public String getHeadIcon()
    {
        return headIcon;
    }

    public Byte getIsAuthen()
    {
        return isAuthen;
    }

    public Long getMvId()
    {
        return mvId;
    }

    public String getMvLine()
    {
        return mvLine;
    }

    public Long getMvUserId()
    {
        return mvUserId;
    }

    public Long getPlaySec()
    {
        return playSec;
    }

    public Long getToUserId()
    {
        return toUserId;
    }

    public String getToUserName()
    {
        return toUserName;
    }

    public Long getUserId()
    {
        return userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setCommentId(Long commentId)
    {
        this.commentId = commentId;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setFileType(Byte fileType)
    {
        this.fileType = fileType;
    }

    public void setHeadIcon(String headIcon)
    {
        this.headIcon = headIcon;
    }

    public void setIsAuthen(Byte isAuthen)
    {
        this.isAuthen = isAuthen;
    }

    public void setMvId(Long mvId)
    {
        this.mvId = mvId;
    }

    public void setMvLine(String mvLine)
    {
        this.mvLine = mvLine;
    }

    public void setMvUserId(Long mvUserId)
    {
        this.mvUserId = mvUserId;
    }

    public void setPlaySec(Long playSec)
    {
        this.playSec = playSec;
    }

    public void setToUserId(Long toUserId)
    {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName)
    {
        this.toUserName = toUserName;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    @Override
    public String toString()
    {
        // Appends all twelve tagged fields in tag order, then commentId last.
        StringBuilder builder = new StringBuilder();
        builder.append("SetMvCommentReq [mvId=");
        builder.append(mvId);
        builder.append(", userId=");
        builder.append(userId);
        builder.append(", toUserId=");
        builder.append(toUserId);
        builder.append(", content=");
        builder.append(content);
        builder.append(", userName=");
        builder.append(userName);
        builder.append(", headIcon=");
        builder.append(headIcon);
        builder.append(", mvLine=");
        builder.append(mvLine);
        builder.append(", toUserName=");
        builder.append(toUserName);
        builder.append(", isAuthen=");
        builder.append(isAuthen);
        builder.append(", mvUserId=");
        builder.append(mvUserId);
        builder.append(", fileType=");
        builder.append(fileType);
        builder.append(", playSec=");
        builder.append(playSec);
        builder.append(", commentId=");
        builder.append(commentId);
        builder.append("]");
        return builder.toString();
    }
}
