/*
 * Request under module 0x2000, code 0x17, reporting another user. It carries two user ids, text
 * content, a Byte report type and a room id at tags 1 to 5. ReportUserResp, code 0x18, is the
 * reply.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2000, msgCode = 0x17) public class ReportUserReq extends TlvReqSignal {

    @TlvSignalField(tag = 1) private Long userId;

    /**
     * Both ids are boxed Long without an unsigned marker, unlike the UINT32 ids in
     * CheckUserLiveReq.
     */
    @TlvSignalField(tag = 2) private Long reportUid;

    @TlvSignalField(tag = 3) private String content;

    @TlvSignalField(tag = 4) private Byte reportType;

    /**
     * Room id at tag 5, boxed and null until set.
     */
    @TlvSignalField(tag = 5) private Long roomId;

    public String getContent() {
        return content;
    }

    public Byte getReportType() {
        return reportType;
    }

    public Long getReportUid() {
        return reportUid;
    }

    public Long getRoomId() {
        return roomId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReportType(Byte reportType) {
        this.reportType = reportType;
    }

    public void setReportUid(Long reportUid) {
        this.reportUid = reportUid;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override public String toString() {
        return "ReportUserReq{" + "userId=" + userId + ", reportUid=" + reportUid + ", content='" + content + '\'' + ", reportType=" + reportType + '}';
    }

}
