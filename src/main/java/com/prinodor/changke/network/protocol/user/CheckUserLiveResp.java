/*
 * Response under module 0x6000, code 0x38, answering CheckUserLiveReq. It carries a result code
 * and message, a live flag, room details, a push address and an mv name, each a plain get/set pair
 * bound to a TLV tag.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 检查用户是否在播消息回应
 */
@TlvMsg(moduleId = 0x6000, msgCode = 0x38) public class CheckUserLiveResp extends TlvSignal {

    /**
     * Result and msg use tags 208 and 209 here, not the 1 and 2 used by the responses under module
     * 0x2000, so the tag numbers must be kept exactly as written.
     */
    @TlvSignalField(tag = 208, unsigned = Unsigned.UINT32) private Long result;
    @TlvSignalField(tag = 209) private String msg;
    /**
     * Starts at 2 rather than null, so getOnLive returns 2 when no value has been set.
     */
    @TlvSignalField(tag = 3) private Byte onLive = 2;
    @TlvSignalField(tag = 4) private RoomInfo roomInfo;
    @TlvSignalField(tag = 5) private String pushUrl;
    @TlvSignalField(tag = 6) private String mvName;


    public String getMsg() {
        return msg;
    }

    public String getMvName() {
        return mvName;
    }

    public Byte getOnLive() {
        return onLive;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public Long getResult() {
        return result;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMvName(String mvName) {
        this.mvName = mvName;
    }

    public void setOnLive(Byte onLive) {
        this.onLive = onLive;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override public String toString() {
        return "CheckUserLiveResp{" + "result=" + result + ", msg='" + msg + '\'' + ", onLive=" + onLive + ", roomInfo=" + roomInfo + ", pushUrl='" + pushUrl + '\'' + ", mvName='" + mvName + '\'' + '}';
    }
}
