/*
 * Holds a room search reply: an Integer result, a message and a list of RoomInfo under tags 1 to
 * 3. @TlvMsg keys it to module 0x3000, code 0x34. The class has only bean accessors and a
 * toString.
 */
package com.prinodor.changke.network.protocol.search;

import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 0x3000, msgCode = 0x34)
public class SearchRoomResp extends TlvSignal {

    /**
     * result is an Integer here, while the other search replies in this package use Byte.
     */
    @TlvSignalField(tag = 1)
    private Integer result;
    @TlvSignalField(tag = 2)
    private String msg;

    /**
     * info is package-private rather than private, so classes in this package can reach it without
     * getInfo.
     */
    @TlvSignalField(tag = 3)
    List<RoomInfo> info;

    public List<RoomInfo> getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setInfo(List<RoomInfo> info) {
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
        return "SearchRoomResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", info=" + info +
                '}';
    }
}
