/*
 * Holds a decoded list of system messages together with an unsigned result code and a text
 * message. Nothing here ties result to smsList, so the caller decides from result whether to read
 * the list. The caller must also allow smsList to be null.
 */
package com.prinodor.changke.network.protocol.notification;

import com.prinodor.changke.network.protocol.model.SysMsgInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.List;

/**
 * Reply to SysMsgReq (code 0x25): one page of system messages.
 */
@TlvMsg(moduleId = 0x7000, msgCode = 0x26)
public class SysMsgResp extends TlvSignal {

    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long result;

    @TlvSignalField(tag = 2)
    private String massage;

    /**
     * Each SysMsgInfo comes from tag 3, and the list keeps the order in which it was set.
     */
    @TlvSignalField(tag = 3)
    private List<SysMsgInfo> smsList;

    public String getMassage() {
        return massage;
    }

    public Long getResult() {
        return result;
    }

    /**
     * Returns the same list object that was set, not a copy.
     */
    public List<SysMsgInfo> getSmsList() {
        return smsList;
    }

    public void setMassage(String massage) {
        this.massage = massage;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    public void setSmsList(List<SysMsgInfo> smsList) {
        this.smsList = smsList;
    }

    @Override
    public String toString() {
        // The list prints through the toString of each SysMsgInfo.
        return "SysMsgResp{result=" + result +
                ", massage='" + massage + '\'' +
                ", smsList=" + smsList +
                '}';
    }
}
