/*
 * Request that reports a short video or audio item, bound to module 12288, code 7, with
 * MvReportResp answering on code 8. It names the item, the reporting user and the item's
 * publisher.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 短视频或音频 举报
 *
 */
@TlvMsg(moduleId = 12288, msgCode = 7)
public class MvReportReq extends TlvReqSignal
{
    @TlvSignalField(tag = 1)
    private Long mvId;// 短视频ID

    @TlvSignalField(tag = 2)
    private Long userId;// 用户ID

    /**
     * Other requests in this package mark their user ids UINT32, but none of the three fields here
     * carries an unsigned marker.
     */
    @TlvSignalField(tag = 3)
    private Long mvUserId;// 短视频发布者用户ID

    public Long getMvId()
    {
        return mvId;
    }

    public Long getMvUserId()
    {
        return mvUserId;
    }

    public Long getUserId()
    {
        return userId;
    }

    public void setMvId(Long mvId)
    {
        this.mvId = mvId;
    }

    public void setMvUserId(Long mvUserId)
    {
        this.mvUserId = mvUserId;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    @Override
    public String toString()
    {
        // Builds the text with a StringBuilder, appending the three fields in tag order.
        StringBuilder builder = new StringBuilder();
        builder.append("MvInformReq [mvId=");
        builder.append(mvId);
        builder.append(", userId=");
        builder.append(userId);
        builder.append(", mvUserId=");
        builder.append(mvUserId);
        builder.append("]");
        return builder.toString();
    }
}
