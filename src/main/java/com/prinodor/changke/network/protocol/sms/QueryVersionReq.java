/*
 * Holds a version query: an OS type under tag 1 and a version number under tag 2. @TlvMsg keys it
 * to module 0x2400, code 0x17, and QueryVersionResp answers at 0x18.
 */
package com.prinodor.changke.network.protocol.sms;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2400, msgCode = 0x17)
public class QueryVersionReq extends TlvReqSignal {

    /**
     * osType is a primitive int, so it is 0 until set and can never be null, unlike the boxed
     * versionNo.
     */
    @TlvSignalField(tag = 1)
    private int osType;
    @TlvSignalField(tag = 2)
    private Integer versionNo;

    public QueryVersionReq() {
    }

    public int getOsType() {
        return osType;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    @Override
    public String toString() {
        // The log text begins with GetVersionReq, not the class name.
        return "GetVersionReq [osType=" + this.osType + "|versionNo="
                + this.versionNo + "]";
    }

}
