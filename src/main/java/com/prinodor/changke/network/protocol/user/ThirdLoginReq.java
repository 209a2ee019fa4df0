/*
 * Request under module 0x2000, code 0x3, carrying a login at tags 1 to 12: a Byte pipe, account,
 * name, icon URL, sign, OS type, version, channel id, imsi, imei, mac and a Byte language type.
 * ThirdLoginResp, code 0x4, is the reply. Two fields start with defaults, so a request built
 * without calling their setters still carries values for them. Every other field stays null until
 * set.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2000,msgCode = 0x3)
public class ThirdLoginReq extends TlvReqSignal {

    /**
     * Single Byte value, and nothing here limits which values it may take.
     */
    @TlvSignalField(tag = 1)
    private Byte pipe;

    @TlvSignalField(tag = 2)
    private String account;

    @TlvSignalField(tag = 3)
    private String name;

    @TlvSignalField(tag = 4)
    private String iconUrl;

    /**
     * Stored as given; this class computes or checks nothing about it.
     */
    @TlvSignalField(tag = 5)
    private String sign;

    @TlvSignalField(tag = 6)
    private String osType;

    @TlvSignalField(tag = 7)
    private String version;

    /**
     * Defaults to the literal shown. setChannelId replaces it, and passing null clears it.
     */
    @TlvSignalField(tag = 8)
    private String channelId = "yqmusic";

    @TlvSignalField(tag = 9)
    private String imsi;

    @TlvSignalField(tag = 10)
    private String imei;

    @TlvSignalField(tag = 11)
    private String mac;

    /**
     * Starts at 0 instead of null, so getLangType returns 0 unless setLangType is called.
     */
    @TlvSignalField(tag = 12)
    private Byte langType = 0;

    public String getAccount() {
        return account;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getIconUrl() {
        return iconUrl;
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

    public String getName() {
        return name;
    }

    public String getOsType() {
        return osType;
    }

    public Byte getPipe() {
        return pipe;
    }

    public String getSign() {
        return sign;
    }

    public String getVersion() {
        return version;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setPipe(Byte pipe) {
        this.pipe = pipe;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints every field in full, including account, imsi, imei and mac.
        return "ThirdLoginReq{" +
                "pipe=" + pipe +
                ", account='" + account + '\'' +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", sign='" + sign + '\'' +
                ", osType='" + osType + '\'' +
                ", version='" + version + '\'' +
                ", channelId='" + channelId + '\'' +
                ", imsi='" + imsi + '\'' +
                ", imei='" + imei + '\'' +
                ", mac='" + mac + '\'' +
                ", langType=" + langType +
                '}';
    }
}
