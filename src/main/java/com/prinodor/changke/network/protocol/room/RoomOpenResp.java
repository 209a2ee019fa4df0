/*
 * Answer to RoomOpenReq in module 24576, code 70: the shared result and msg pair at tags 208 and
 * 209, then the room id given out, the push stream URL and a watermark name. Of the payload fields
 * only roomId is marked unsigned; the two strings sit at tags 4 and 5 with no further settings.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 开启退出直播房间返回结果
 *
 */
@TlvMsg(moduleId = 24576, msgCode = 70)
public class RoomOpenResp extends TlvSignal {
    /**
     * 请求结果
     */
    @TlvSignalField(tag = 208, unsigned = Unsigned.UINT32)
    private Long result;
    /**
     * 请求结果
     */
    @TlvSignalField(tag = 209)
    private String msg;
    /**
     * 房间id
     */
    @TlvSignalField(tag = 3, unsigned = Unsigned.UINT32)
    private Long roomId;
    /**
     * 推流地址
     */
    @TlvSignalField(tag = 4)
    private String pushUrl;
    /**
     * 水印名称
     */
    @TlvSignalField(tag = 5)
    private String mvName;

    public String getMsg() {
        return msg;
    }

    public String getMvName() {
        return mvName;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public Long getResult() {
        return result;
    }

    /**
     * roomId is unsigned 32-bit at tag 3 here, while RoomOpenReq sends no room id at all, only the
     * user id and live name.
     */
    public Long getRoomId() {
        return roomId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMvName(String mvName) {
        this.mvName = mvName;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    /**
     * All three strings are quoted and the two numbers are not, so result=0, msg='ok' and roomId=5
     * with nothing else set print as RoomOpenResp{result=0, msg='ok', roomId=5, pushUrl='null',
     * mvName='null'}.
     */
    @Override
    public String toString() {
        return "RoomOpenResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", roomId=" + roomId +
                ", pushUrl='" + pushUrl + '\'' +
                ", mvName='" + mvName + '\'' +
                '}';
    }
}
