/*
 * Registration request: phone, password, registration type and area code, then the same language
 * and device details as the login request, but under tags 5 to 11 instead of 3 to 9.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * Sent as code 0x1 and answered by UserRgisterResp, code 0x2. type is the kind of registration, areaCode the phone's country code.
 */
@TlvMsg(moduleId = 0x2000, msgCode = 0x1)
public class UserRgisterReq extends TlvReqSignal {

    /**
     * Tag numbers belong to this class alone. langType is tag 5 here but tag 3 in UserLoginReq, so
     * copying a field between the two classes means renumbering it.
     */
    @TlvSignalField(tag = 1)
    private String phone;

    @TlvSignalField(tag = 2)
    private String password;

    /**
     * One signed byte on the wire; the reader sign-extends it, so any Byte comes back unchanged.
     */
    @TlvSignalField(tag = 3)
    private Byte type;

    /**
     * Kept as a String, so leading zeros or a plus sign in the code survive UTF-8 encoding.
     */
    @TlvSignalField(tag = 4)
    private String areaCode;

    @TlvSignalField(tag = 5)
    private Byte langType;

    @TlvSignalField(tag = 6)
    private String channelId;

    /**
     * Device identifiers, each optional; a null one is left out of the body instead of being sent
     * empty.
     */
    @TlvSignalField(tag = 7)
    private String imei;

    @TlvSignalField(tag = 8)
    private String imsi;

    @TlvSignalField(tag = 9)
    private String mac;

    @TlvSignalField(tag = 10)
    private String osType;

    /**
     * version has the highest tag, so it is the last field the codec writes.
     */
    @TlvSignalField(tag = 11)
    private String version;

    public String getAreaCode() {
        return areaCode;
    }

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

    public Byte getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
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

    public void setType(Byte type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Null string fields print as 'null' in quotes, which looks the same as the text null.
        return "UserRgisterReq{phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", type=" + type +
                ", areaCode='" + areaCode + '\'' +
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
