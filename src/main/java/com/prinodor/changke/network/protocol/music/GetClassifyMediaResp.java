/*
 * Holds a reply with module 12288 and code 14 in its TlvMsg annotation. The reply has an Integer
 * result, a String msg and a ClassifyListInfo payload on TlvSignalField tags 1 to 3. Values move
 * in and out only through plain setters and getters. Every field is an object type, so it stays
 * null until set.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.protocol.model.ClassifyListInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 12288, msgCode = 14)
public class GetClassifyMediaResp  extends TlvSignal{

    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    @TlvSignalField(tag = 3)
    private ClassifyListInfo info;

    public ClassifyListInfo getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setInfo(ClassifyListInfo info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Any null field prints as the text null, and msg is wrapped in single quotes.
        return "GetClassifyMediaResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", info=" + info +
                '}';
    }
}
