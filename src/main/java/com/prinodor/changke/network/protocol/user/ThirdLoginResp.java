/*
 * Response under module 0x2000, code 0x4, answering ThirdLoginReq with a result, a message, a
 * UserInfo and an OS type string at tags 1 to 4.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2000, msgCode = 0x4)
public class ThirdLoginResp extends TlvSignal {

    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    @TlvSignalField(tag = 3)
    private UserInfo userInfo;

    @TlvSignalField(tag = 4)
    private String osType;


    public String getMsg() {
        return msg;
    }

    public String getOsType() {
        return osType;
    }

    /**
     * Returns the boxed Integer as stored, so null means the field was never set.
     */
    public Integer getResult() {
        return result;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // Builds the text with a StringBuilder. append writes null as the text null, so an unset
        // field prints as, for example, msg='null'.
        final StringBuilder sb = new StringBuilder("ThirdLoginResp{");
        sb.append("result=").append(result);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", userInfo=").append(userInfo);
        sb.append(", osType='").append(osType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
