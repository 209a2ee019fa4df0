/*
 * Guest login request with no phone or password: just language, channel and a smaller set of
 * device details, five fields under tags 1 to 5.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * Sent as code 0x7 when no visitor id is stored; answered by VisitorLoginResp, code 0x8.
 */
@TlvMsg(moduleId = 0x2000, msgCode = 0x7)
public class VisitorLoginReq extends TlvReqSignal {

    /**
     * langType takes tag 1 here, unlike in the login and register requests, so tags cannot be
     * assumed equal across these classes.
     */
    @TlvSignalField(tag = 1)
    private Byte langType;

    @TlvSignalField(tag = 2)
    private String channelId;

    /**
     * The only device identifier sent; this request has no imsi or mac field.
     */
    @TlvSignalField(tag = 3)
    private String imei;

    @TlvSignalField(tag = 4)
    private String osType;

    /**
     * Like every field here, a null version is omitted from the body, so the receiver sees it as
     * absent, not empty.
     */
    @TlvSignalField(tag = 5)
    private String version;

    public String getChannelId() {
        return channelId;
    }

    public String getImei() {
        return imei;
    }

    public Byte getLangType() {
        return langType;
    }

    public String getOsType() {
        return osType;
    }

    public String getVersion() {
        return version;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLangType(Byte langType) {
        this.langType = langType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "VisitorLoginReq{langType=" + langType +
                ", channelId='" + channelId + '\'' +
                ", imei='" + imei + '\'' +
                ", osType='" + osType + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
