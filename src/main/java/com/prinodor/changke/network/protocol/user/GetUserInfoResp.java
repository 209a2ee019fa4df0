/*
 * Response under module 0x2000, code 0x12, carrying a result, a message and a UserInfo at tags 1
 * to 3.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2000, msgCode = 0x12)
public class GetUserInfoResp extends TlvSignal {

    /**
     * Stored as Integer while the getter and setter use int.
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

    /**
     * Unboxes the Integer field, so it throws NullPointerException if result was never set;
     * setResult(int) autoboxes on the way back.
     */
    public int getResult() {
        return result;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "GetUserInfoResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }
}
