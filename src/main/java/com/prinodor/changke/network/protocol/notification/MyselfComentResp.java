/*
 * Holds the decoded answer to a comment query: an unsigned result code, a text message and a list
 * of MyselfConmentInfo entries under tags 1 to 3. Nothing here checks result against the list. A
 * caller that reads listConment must therefore allow for null, which is its value until it is set.
 */
package com.prinodor.changke.network.protocol.notification;

import com.prinodor.changke.network.protocol.model.MyselfConmentInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.List;

/**
 * Reply to MyselfComentReq (code 0x27): one page of comments on the user's works.
 */
@TlvMsg(moduleId = 0x7000, msgCode = 0x28)
public class MyselfComentResp extends TlvSignal {

    /**
     * Marked UINT32 and held as a Long so that codes up to 4294967295 fit.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long result;

    @TlvSignalField(tag = 2)
    private String massage;

    /**
     * The getter returns this stored list itself, not a copy, so any change made through it
     * changes this object.
     */
    @TlvSignalField(tag = 3)
    private List<MyselfConmentInfo> listConment;

    public List<MyselfConmentInfo> getListConment() {
        return listConment;
    }

    public String getMassage() {
        return massage;
    }

    public Long getResult() {
        return result;
    }

    public void setListConment(List<MyselfConmentInfo> listConment) {
        this.listConment = listConment;
    }

    public void setMassage(String massage) {
        this.massage = massage;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, so each MyselfConmentInfo entry appears in
        // whatever form that class gives.
        return "MyselfComentResp{result=" + result +
                ", massage='" + massage + '\'' +
                ", listConment=" + listConment +
                '}';
    }
}
