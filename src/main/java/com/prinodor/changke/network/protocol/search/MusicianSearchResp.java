/*
 * Holds the reply to the musician search: a byte result, a message and a list of
 * MusicianSearchInfo entries under tags 1 to 3. @TlvMsg keys it to module 0x3000, code 0x32, one
 * above MusicianSearchReq, and it extends TlvSignal rather than TlvReqSignal.
 */
package com.prinodor.changke.network.protocol.search;

import com.prinodor.changke.network.protocol.model.MusicianSearchInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 0x3000, msgCode = 0x32)
public class MusicianSearchResp extends TlvSignal {
    @TlvSignalField(tag = 1)
    private Byte result;
    @TlvSignalField(tag = 2)
    private String msg;
    @TlvSignalField(tag = 3)
    private List<MusicianSearchInfo> musicianSearchInfo;

    public MusicianSearchResp() {
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The accessor pair for the list is named getMvSearchInfo and setMvSearchInfo even though it
     * reads and writes musicianSearchInfo, so JavaBeans-style tools see a property called
     * mvSearchInfo.
     */
    public List<MusicianSearchInfo> getMvSearchInfo() {
        return musicianSearchInfo;
    }

    public Byte getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMvSearchInfo(List<MusicianSearchInfo> musicianSearchInfo) {
        this.musicianSearchInfo = musicianSearchInfo;
    }

    public void setResult(Byte result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "MusicianSearchResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", musicianSearchInfo=" + musicianSearchInfo +
                '}';
    }
}
