/*
 * Reply to SendRoomMsgReq in module 20480, code 6, giving the shared result and msg pair at tags
 * 208 and 209 and sending back the message id.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 20480, msgCode = 6)
public class SendRoomMsgResp extends TlvSignal {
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
     * 消息id，这个字段用于实现消息可靠发送，只需要客户端生成唯一的id即可，再收到服务器的回发的消息后，就可以替换掉本地存储的msgid。
     */
    @TlvSignalField(tag = 1)
    private String msgId;

    public String getMsg() {
        return msg;
    }

    /**
     * msgId is at tag 1 here but at tag 3 in SendRoomMsgReq, so code matching the two messages has
     * to go by field, not by tag number.
     */
    public String getMsgId() {
        return msgId;
    }

    public Long getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    /**
     * result prints bare while msg and msgId print in single quotes, so an unset id shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "SendRoomMsgResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", msgId='" + msgId + '\'' +
                '}';
    }
}
