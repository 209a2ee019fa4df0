/*
 * Holds a request with a phone string and a type byte, plus language type, area code and channel
 * fields that start with fixed defaults, bound to tags 1 to 5. @TlvMsg keys it to module 0x2000,
 * code 0x09, and UserValidateResp uses 0x10. No constructor is declared, so Java supplies the
 * public no-argument one.
 */
package com.prinodor.changke.network.protocol.sms;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2000, msgCode = 0x09)
public class UserValidateReq extends TlvReqSignal {
    @TlvSignalField(tag = 1)
    private String phone;
    @TlvSignalField(tag = 2)
    private Byte type;
    /**
     * langType starts at 0x00, areaCode at "+86" and channel at a fixed string. These values hold
     * unless a setter replaces them, and a null passed to a setter replaces the default too.
     */
    @TlvSignalField(tag = 3)
    private Byte langType = 0x00;
    @TlvSignalField(tag = 4)
    private String areaCode = "+86";
    @TlvSignalField(tag = 5)
    private String channel = "yqmusic";

    public String getAreaCode() {
        return areaCode;
    }

    public String getChannel() {
        return channel;
    }

    public Byte getLangType() {
        return langType;
    }

    public String getPhone() {
        return phone;
    }

    public Byte getType() {
        return type;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLangType(Byte langType) {
        this.langType = langType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "UserValidateReq{" +
                "phone='" + phone + '\'' +
                ", type=" + type +
                ", langType=" + langType +
                ", areaCode='" + areaCode + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
