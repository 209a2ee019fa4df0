/*
 * Holds the reply with module 9216 and code 22: result and msg on tags 1 and 2, then two separate
 * TypeInfo lists on tags 3 and 4. Both lists share one element type, so only the tag tells
 * authorType entries from styleType entries.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.protocol.model.TypeInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 9216,msgCode = 22)
public class QueryClassifyResp extends TlvSignal {
    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    /**
     * authorType and styleType are set independently, and either may be null while the other holds
     * a list.
     */
    @TlvSignalField(tag = 3)
    private List<TypeInfo> authorType;

    @TlvSignalField(tag = 4)
    private List<TypeInfo> styleType;

    public List<TypeInfo> getAuthorType() {
        return authorType;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public List<TypeInfo> getStyleType() {
        return styleType;
    }

    public void setAuthorType(List<TypeInfo> authorType) {
        this.authorType = authorType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setStyleType(List<TypeInfo> styleType) {
        this.styleType = styleType;
    }

    @Override
    public String toString() {
        // Null lists print as null, and msg is wrapped in single quotes.
        return "QueryClassifyResq{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", authorType=" + authorType +
                ", styleType=" + styleType +
                '}';
    }
}
