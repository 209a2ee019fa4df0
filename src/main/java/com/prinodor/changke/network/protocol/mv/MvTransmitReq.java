/*
 * Request that records a forward of a video to an outside channel, bound to module 12288, code 9,
 * with MvTransmitResp answering on code 10. It carries the video id, the forwarding user and a
 * channel code.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 视频转发
 * 
 */
@TlvMsg(moduleId = 12288, msgCode = 9)
public class MvTransmitReq extends TlvReqSignal
{

    @TlvSignalField(tag = 1)
    private Long mvId;// 视频ID，服务器端自动生成

    @TlvSignalField(tag = 2)
    private Long userId;// 用户ID

    /**
     * The note lists channel codes 1 to 5, but the class does not check the range, so whatever
     * byte is set is sent.
     */
    @TlvSignalField(tag = 3)
    private Byte type;// 转发渠道: 1：微信好友; 2：微信朋友圈; 3：qq好友;4：qq空间;5：微博

    public Long getMvId()
    {
        return mvId;
    }

    public Byte getType()
    {
        return type;
    }

    public Long getUserId()
    {
        return userId;
    }

    public void setMvId(Long mvId)
    {
        this.mvId = mvId;
    }

    public void setType(Byte type)
    {
        this.type = type;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    @Override
    public String toString()
    {
        return "MvTransmitReq [mvId=" + mvId + ", userId=" + userId + ", type=" + type + "]";
    }
}
