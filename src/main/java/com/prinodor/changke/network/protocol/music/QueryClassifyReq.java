/*
 * Sends its request under module 9216, code 21, unlike the module 12288 messages beside it. It
 * carries a single Byte on tag 1.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 9216,msgCode = 21)
public class QueryClassifyReq extends TlvReqSignal {

    @TlvSignalField(tag = 1)
    private Byte language = 0;//语种

    public Byte getLanguage() {
        return language;
    }

    public void setLanguage(Byte language) {
        this.language = language;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueryClassifyReq{");
        sb.append("language=").append(language);
        sb.append('}');
        return sb.toString();
    }
}
