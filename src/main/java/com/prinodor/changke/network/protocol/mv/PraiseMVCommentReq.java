/*
 * Request to like or unlike a single comment, bound to module 12288, code 21, with
 * PraiseMVCommentResp answering on code 22. It sends the comment id, the acting user and an isLike
 * flag.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 短视频评论点赞/取消点赞
 * 
 */
@TlvMsg(moduleId = 12288, msgCode = 21)
public class PraiseMVCommentReq extends TlvReqSignal
{

    /**
     * Neither id in this class carries an unsigned marker.
     */
    @TlvSignalField(tag = 1)
    private Long commentId;// 评论ID

    @TlvSignalField(tag = 2)
    private Long userId;// 用户ID

    /**
     * This is boxed, so a request whose flag was never set leaves it null instead of 0 or 1.
     */
    @TlvSignalField(tag = 3)
    private Byte isLike;// 是否点赞：1：点赞；0：取消点赞

    public Long getCommentId()
    {
        return commentId;
    }

    public Byte getIsLike()
    {
        return isLike;
    }

    public Long getUserId()
    {
        return userId;
    }

    public void setCommentId(Long commentId)
    {
        this.commentId = commentId;
    }

    public void setIsLike(Byte isLike)
    {
        this.isLike = isLike;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    @Override
    public String toString()
    {
        return "UpMvCommentReq [commentId=" + commentId + ", userId=" + userId + ", isLike=" + isLike + "]";
    }
}
