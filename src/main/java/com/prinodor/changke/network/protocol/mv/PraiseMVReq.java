/*
 * Request to like or unlike a short video or audio item, bound to module 12288, code 5, with
 * PraiseMVResp answering on code 6. Besides the item id, the user and the isLike flag, it carries
 * the liker's display name and icon. It also carries the item's publisher, lyric line, media
 * address, cover address and fileType, under tags 1 to 10. Two pairs of accessors, one spelled
 * with a lowercase "id", reach the same two fields.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 短视频点赞或取消点赞
 *
 */
@TlvMsg(moduleId = 12288, msgCode = 5)
public class PraiseMVReq extends TlvReqSignal
{
    @TlvSignalField(tag = 1)
    private Long mvId;// 短视频ID

    @TlvSignalField(tag = 2)
    private Long userId;// 用户ID

    /**
     * This is a boxed Byte, so it is null if never set.
     */
    @TlvSignalField(tag = 3)
    private Byte isLike;// 是否点赞：1：点赞；0：取消点赞

    @TlvSignalField(tag = 4)
    private String userName;// 用户昵称

    @TlvSignalField(tag = 5)
    private String headIcon;// 用户头像图标

    /**
     * Only this field is marked UINT32, while mvId and userId are sent without the unsigned
     * marker.
     */
    @TlvSignalField(tag = 6, unsigned = Unsigned.UINT32)
    private Long mvUserId;// 短视频发布者

    @TlvSignalField(tag = 7)
    private String mvLine;// 原创翻唱歌词行

    @TlvSignalField(tag = 8)
    private String mvUrl;// mv地址

    @TlvSignalField(tag = 9)
    private String mvPicurl;// 封面图地址

    @TlvSignalField(tag = 10)
    private Byte fileType;// 文件类型:1：短视频；2：音频文件

    public Byte getFileType()
    {
        return fileType;
    }

    public String getHeadIcon()
    {
        return headIcon;
    }

    public Byte getIsLike()
    {
        return isLike;
    }

    public Long getMvId()
    {
        return mvId;
    }

    public String getMvLine()
    {
        return mvLine;
    }

    public String getMvPicurl()
    {
        return mvPicurl;
    }

    public String getMvUrl()
    {
        return mvUrl;
    }

    public Long getMvUserId()
    {
        return mvUserId;
    }

    /**
     * Reads the same field as getMvId, so the two names can be used interchangeably.
     */
    public Long getMvid()
    {
        return mvId;
    }

    public Long getUserId()
    {
        return userId;
    }

    public String getUserName()
    {
        return userName;
    }

    /**
     * Reads the same userId field as getUserId.
     */
    public Long getUserid()
    {
        return userId;
    }

    public void setFileType(Byte fileType)
    {
        this.fileType = fileType;
    }

    public void setHeadIcon(String headIcon)
    {
        this.headIcon = headIcon;
    }

    public void setIsLike(Byte isLike)
    {
        this.isLike = isLike;
    }

    public void setMvId(Long mvId)
    {
        this.mvId = mvId;
    }

    public void setMvLine(String mvLine)
    {
        this.mvLine = mvLine;
    }

    public void setMvPicurl(String mvPicurl)
    {
        this.mvPicurl = mvPicurl;
    }

    public void setMvUrl(String mvUrl)
    {
        this.mvUrl = mvUrl;
    }

    public void setMvUserId(Long mvUserId)
    {
        this.mvUserId = mvUserId;
    }

    /**
     * Writes mvId just as setMvId does, so whichever setter runs last decides the value.
     */
    public void setMvid(Long mvId)
    {
        this.mvId = mvId;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * Works as an alias of setUserId: both assign the one userId field, so the later call decides
     * the value sent.
     */
    public void setUserid(Long userId)
    {
        this.userId = userId;
    }

    @Override
    public String toString()
    {
        // Lists all ten fields in tag order, quoting the string fields and leaving the numbers
        // bare.
        return "PraiseMVReq{" +
                "mvId=" + mvId +
                ", userId=" + userId +
                ", isLike=" + isLike +
                ", userName='" + userName + '\'' +
                ", headIcon='" + headIcon + '\'' +
                ", mvUserId=" + mvUserId +
                ", mvLine='" + mvLine + '\'' +
                ", mvUrl='" + mvUrl + '\'' +
                ", mvPicurl='" + mvPicurl + '\'' +
                ", fileType=" + fileType +
                '}';
    }
}
