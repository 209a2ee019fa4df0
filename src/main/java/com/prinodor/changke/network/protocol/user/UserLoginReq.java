/*
 * Phone login request with nine optional fields: credentials first, then language and device
 * details. The codec writes each one under its tag, as UTF-8 text or a number, in ascending tag
 * order.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * Sent as code 0x5 and answered by UserLoginResp, code 0x6.
 */
@TlvMsg(moduleId = 0x2000, msgCode = 0x5)
public class UserLoginReq extends TlvReqSignal {

    /**
     * Tags, not field order, fix the wire layout. Renumbering a tag breaks decoding on a peer that
     * still uses the old number, while a tag the peer does not know is skipped.
     */
    @TlvSignalField(tag = 1)
    private String phone;

    @TlvSignalField(tag = 2)
    private String password;

    /**
     * Sent as one signed byte; if a reader gets a wider value, the cast in toType keeps only the
     * low byte.
     */
    @TlvSignalField(tag = 3)
    private Byte langType;

    @TlvSignalField(tag = 4)
    private String channelId;

    /**
     * imei, imsi and mac are plain strings; any left null are omitted from the body rather than
     * sent empty.
     */
    @TlvSignalField(tag = 5)
    private String imei;

    @TlvSignalField(tag = 6)
    private String imsi;

    @TlvSignalField(tag = 7)
    private String mac;

    @TlvSignalField(tag = 8)
    private String osType;

    @TlvSignalField(tag = 9)
    private String version;

    public String getChannelId() {
        return channelId;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public Byte getLangType() {
        return langType;
    }

    public String getMac() {
        return mac;
    }

    public String getOsType() {
        return osType;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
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

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setLangType(Byte langType) {
        this.langType = langType;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Null strings print as 'null' inside the quotes, so they look the same as the text null.
        return "UserLoginReq{phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", langType=" + langType +
                ", channelId='" + channelId + '\'' +
                ", imei='" + imei + '\'' +
                ", imsi='" + imsi + '\'' +
                ", mac='" + mac + '\'' +
                ", osType='" + osType + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
