/*
 * Holds the reply to QueryVersionReq at module 0x2400, code 0x18: a result, a message, an isUse
 * value and a nested VersionInfo object under tags 1 to 4. The class has bean accessors and a
 * toString that labels its output GetVersionResp.
 */
package com.prinodor.changke.network.protocol.sms;

import com.prinodor.changke.network.protocol.model.VersionInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2400, msgCode = 0x18)
public class QueryVersionResp extends TlvSignal {

    @TlvSignalField(tag = 1)
    private Integer result;
    @TlvSignalField(tag = 2)
    private String msg;
    /**
     * isUse is a primitive int and reads 0 until set, whereas result, msg and versionInfo read
     * null until set.
     */
    @TlvSignalField(tag = 3)
    private int isUse;
    @TlvSignalField(tag = 4)
    private VersionInfo versionInfo;

    public QueryVersionResp() {
    }

    public int getIsUse() {
        return isUse;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    @Override
    public String toString() {
        return "GetVersionResp [result=" + this.result + "|msg=" + this.msg
                + "|isUse=" + this.isUse + "|versionInfo=" + this.versionInfo
                + "]";
    }
}
