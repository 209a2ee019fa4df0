/*
 * Login reply decoded from the server's packet: a result code, a message text and a nested user
 * record.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * Reply to UserLoginReq (code 0x5); on result 0 userInfo holds the logged-in user.
 */
@TlvMsg(moduleId = 0x2000, msgCode = 0x6)
public class UserLoginResp extends TlvSignal {

    /**
     * Four signed bytes on the wire; a reader accepts any width from 0 to 8 bytes and sign-extends
     * before the int cast.
     */
    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    @TlvSignalField(tag = 3)
    private UserInfo userInfo;

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "UserLoginResp{result=" + result +
                ", msg='" + msg + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }
}
