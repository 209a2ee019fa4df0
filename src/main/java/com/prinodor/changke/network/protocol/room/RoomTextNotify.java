/*
 * Room message pushed to clients in module 20480, code 3, whose eight fields and tags 1 to 8 match
 * SendRoomMsgReq field for field. Its ids, type and text are typed values, while the media payload
 * and the two extra blocks stay raw byte arrays that this class never decodes.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.Arrays;

/**
 * 房间消息推送
 */
@TlvMsg(moduleId = 20480, msgCode = 3)
public class RoomTextNotify extends TlvSignal {
    /**
     * Room id at tag 1, unsigned 32-bit; SendRoomMsgReq puts its room id at the same tag.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long roomId;
    /**
     * 云娃id
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long fenberixId;
    /**
     * 消息id，这个字段用于实现消息可靠发送，只需要客户端生成唯一的id即可，再收到服务器的回发的消息后，就可以替换掉本地存储的msgid。
     */
    @TlvSignalField(tag = 3)
    private String msgId;
    /**
     * 消息的类型1.可爱点击屏幕，元气满满 2.普通弹幕互动聊天 3.礼物 4，promt榜单,比如某某来了  5 系统公告，比如关注 6 后台系统公告
     */
    @TlvSignalField(tag = 4, unsigned = Unsigned.UINT16)
    private Integer msgType;
    /**
     * 消息内容,比如msg_type = EZTextMsg_Gift_Msg， 那么text字段就存礼物的id，买礼物的人，礼物的名字
     */
    @TlvSignalField(tag = 5)
    private String text;

    /**
     * Raw media payload at tag 6, held as bytes with no parsing in this class.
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
     * The array getters return the stored array itself, so writing into the result changes this
     * message.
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
     * msgType is unsigned 16-bit, 0 to 65535, which would overflow a Short above 32767, hence
     * Integer; the listed types 1 to 6 need far less.
     */
    public Integer getMsgType() {
        return msgType;
    }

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
     * Byte arrays go through Arrays.toString, so bytes 1 and 200 log as [1, -56] because Java
     * bytes are signed, and an unset array logs as null.
     */
    @Override
    public String toString() {
        return "RoomTextNotify{" +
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
