/*
 * Holds a request that pairs a phone string (tag 1) with an Integer code (tag 2). @TlvMsg keys it
 * to module 0x2000, code 0x15, and VerificaResp uses 0x16.
 */
package com.prinodor.changke.network.protocol.sms;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2000, msgCode = 0x15)
public class VerificaReq extends TlvReqSignal {

    @TlvSignalField(tag = 1)
    private String phone;
    @TlvSignalField(tag = 2)
    private Integer code;

    public Integer getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        // The log text is labelled UserValidateReq, not VerificaReq, so a log search by this class
        // name will not match it.
        return "UserValidateReq:{"
                + "phone:" + this.phone + "|code:" + this.code
                + "}";
    }
}
