/*
 * Holds the reply with module 12288 and code 116: an Integer result, a String msg and a list of
 * MediaInfo entries on tags 1 to 3. setMedias stores the given list reference and getMedias
 * returns that same reference, so a change through either side shows in the other.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 12288, msgCode = 116)
public class GetPlayListResp extends TlvSignal {
    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    @TlvSignalField(tag = 3)
    private List<MediaInfo> medias;

    public List<MediaInfo> getMedias() {
        return medias;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setMedias(List<MediaInfo> medias) {
        this.medias = medias;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // StringBuilder.append writes a null result, msg or medias as null. The list's own
        // toString supplies the text for its elements.
        StringBuilder builder = new StringBuilder();
        builder.append("GetPlayListResp [result=");
        builder.append(result);
        builder.append(", msg=");
        builder.append(msg);
        builder.append(", medias=");
        builder.append(medias);
        builder.append("]");
        return builder.toString();
    }
}
