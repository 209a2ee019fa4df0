/*
 * Holds the decoded answer to a likes query: an unsigned result code, a text message and a list of
 * MyselfLikeInfo entries under tags 1 to 3. Its field layout matches MyselfComentResp, and only
 * the element type of the list differs.
 */
package com.prinodor.changke.network.protocol.notification;

import com.prinodor.changke.network.protocol.model.MyselfLikeInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.List;

/**
 * Reply to MyselfLikeReq (code 0x29): one page of likes the user received.
 */
@TlvMsg(moduleId = 0x7000, msgCode = 0x2a)
public class MyselfLikeResp extends TlvSignal {

    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long result;

    @TlvSignalField(tag = 2)
    private String massage;

    /**
     * Tag 3 carries MyselfLikeInfo entries. The field shares the name listConment with
     * MyselfComentResp, so code that reads both must go by the element type.
     */
    @TlvSignalField(tag = 3)
    private List<MyselfLikeInfo> listConment;

    /**
     * Returns the stored list itself, so the caller shares it with this object; it is null until
     * set.
     */
    public List<MyselfLikeInfo> getListConment() {
        return listConment;
    }

    public String getMassage() {
        return massage;
    }

    public Long getResult() {
        return result;
    }

    public void setListConment(List<MyselfLikeInfo> listConment) {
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
        // The massage value is quoted while result is not, so a null message prints as 'null'.
        return "MyselfLikeResp{result=" + result +
                ", massage='" + massage + '\'' +
                ", listConment=" + listConment +
                '}';
    }
}
