/*
 * Holds the reply with module 12288 and code 132: result and msg on tags 1 and 2, one SongListInfo
 * on tag 3 and a Byte type on tag 4. SongListInfo is declared in this package, and its own tagged
 * fields, including its nested media list, make up the info value.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 12288, msgCode = 132)
public class GetSongListDetailResp extends TlvSignal{

    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    @TlvSignalField(tag = 3)
    private SongListInfo info;

    /**
     * type is a Byte, so any value must fit in -128 to 127, and it is null until set.
     */
    @TlvSignalField(tag = 4)
    private Byte type;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SongListInfo getInfo() {
        return info;
    }

    public void setInfo(SongListInfo info) {
        this.info = info;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // A null info prints as null, otherwise SongListInfo's own toString text is used.
        return "GetSongListDetailResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", info=" + info +
                ", type=" + type +
                '}';
    }
}
