/*
 * Carries only the user id; as with every TlvSignalField, a null value is simply omitted from the
 * encoded body.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * Sent as code 0x11 and answered by GetUserInfoResp, code 0x12.
 */
@TlvMsg(moduleId = 0x2000, msgCode = 0x11)
public class GetUserInfoReq extends TlvReqSignal {

    /**
     * Written as 4 unsigned bytes instead of the 8 a Long takes by default, so ids above
     * 4294967295 keep only their low 32 bits.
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
        return "GetUserInfoReq{userId=" + userId +
                '}';
    }
}
