/*
 * Request with one user id; the TLV codec writes the non-null fields in tag order and leaves a
 * null userId out of the body.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * Sent as code 0x27 and answered by GetOpinionResp, code 0x28: the user's feedback list.
 */
@TlvMsg(moduleId = 0x2000, msgCode = 0x27)
public class GetOpinionReq extends TlvReqSignal {

    /**
     * UINT32 puts this Long on the wire as 4 bytes, read back unsigned.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "GetOpinionReq{userId=" + userId +
                '}';
    }
}
