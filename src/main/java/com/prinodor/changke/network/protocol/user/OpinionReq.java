/*
 * Request under module 0x2000, code 0x25, sending a user id, a nickname and free text content at
 * tags 1 to 3. OpinionResp, code 0x26, carries the reply.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2000, msgCode = 0x25)
public class OpinionReq extends TlvReqSignal {
    @TlvSignalField(tag = 1)
    private Long userId;
    @TlvSignalField(tag = 2)
    private String nickname;
    /**
     * No length or empty check is done on content or nickname before they are stored.
     */
    @TlvSignalField(tag = 3)
    private String content;

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public Long getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Wraps nickname and content in quotes, so a null value prints as 'null'.
        return "OpinionReq{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
