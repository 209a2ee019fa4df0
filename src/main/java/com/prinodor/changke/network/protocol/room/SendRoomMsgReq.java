/*
 * Request in module 20480, code 5, to post a message to a room, answered by SendRoomMsgResp with
 * code 6. It carries sender and room ids, a client message id, a type, text, raw media and two
 * extra byte blocks. Its tags 1 to 8 match RoomTextNotify, so a tag moved in one class puts the
 * two out of step.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.Arrays;

/**
 * 向频道发消息
 */
@TlvMsg(moduleId = 20480, msgCode = 5)
public class SendRoomMsgReq extends TlvReqSignal {

    /**
     * 房间id
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long roomId;
    /**
     * 云娃id
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long fenberixId;
    /**
     * 消息id，这个字段用于实现消息可靠发送，且推送给房间的消息，这个值为null
     */
    @TlvSignalField(tag = 3)
    private String msgId;
    /**
     * 消息的类型1.可爱点击屏幕，元气满满 2.普通弹幕互动聊天 3.礼物 4，promt榜单,比如某某来了  5 系统公告，比如关注 6 后台系统公告
     */
    @TlvSignalField(tag = 4, unsigned = Unsigned.UINT16)
    private Integer msgType;
    /**
     * 消息内容
     */
    @TlvSignalField(tag = 5)
    private String text;
    /**
     * 媒体数据
     */
    @TlvSignalField(tag = 6)
    private byte[] mediaData;
    /**
     * 用于动画礼物预加载高清礼物，用户id
     */
    @TlvSignalField(tag = 7)
    private byte[] ext1;
    /**
     * 用于大礼物卡住提示
     */
    @TlvSignalField(tag = 8)
    private byte[] ext2;

    /**
     * Returns the stored array, not a copy; a caller that fills the array after calling setExt1
     * changes what this request holds.
     */
    public byte[] getExt1() {
        return ext1;
    }

    public byte[] getExt2() {
        return ext2;
    }

    public byte[] getMediaData() {
        return mediaData;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Tagged UINT16, so values run from 0 to 65535; an Integer holds that whole range, where a
     * Short would wrap past 32767.
     */
    public Integer getMsgType() {
        return msgType;
    }

    /**
     * roomId and fenberixId are UINT32 in Long, so ids above 2147483647, such as 3000000000, keep
     * their value.
     */
    public Long getRoomId() {
        return roomId;
    }

    public String getText() {
        return text;
    }

    public Long getFenberixId() {
        return fenberixId;
    }

    public void setExt1(byte[] ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(byte[] ext2) {
        this.ext2 = ext2;
    }

    public void setMediaData(byte[] mediaData) {
        this.mediaData = mediaData;
    }

    /**
     * msgId is a plain String at tag 3 with no unsigned setting; the setter stores it as given,
     * null included.
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFenberixId(Long fenberixId) {
        this.fenberixId = fenberixId;
    }

    /**
     * Follows the same layout as RoomTextNotify.toString: strings in single quotes and arrays
     * through Arrays.toString, so a mediaData of bytes 0 and 255 prints [0, -1].
     */
    @Override
    public String toString() {
        return "SendRoomMsgReq{" +
                "roomId=" + roomId +
                ", fenberixId=" + fenberixId +
                ", msgId='" + msgId + '\'' +
                ", msgType=" + msgType +
                ", text='" + text + '\'' +
                ", mediaData=" + Arrays.toString(mediaData) +
                ", ext1=" + Arrays.toString(ext1) +
                ", ext2=" + Arrays.toString(ext2) +
                '}';
    }
}
