/*
 * Response under module 0x2000, code 0x32, carrying a result, a message and a NoticeConfig at tags
 * 1 to 3. The NoticeConfig is read and written by reference.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.protocol.model.NoticeConfig;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 查询用户通知设置的回应
 */
@TlvMsg(moduleId = 0x2000, msgCode = 0x32) public class QueryNoticeConfResp extends TlvSignal {

    @TlvSignalField(tag = 1) private Integer result;

    @TlvSignalField(tag = 2) private String msg;

    /**
     * Nested model object under a single tag; it is null when not set.
     */
    @TlvSignalField(tag = 3) private NoticeConfig noticeConfig;

    public String getMsg() {
        return msg;
    }

    public NoticeConfig getNoticeConfig() {
        return noticeConfig;
    }

    public Integer getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNoticeConfig(NoticeConfig noticeConfig) {
        this.noticeConfig = noticeConfig;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Override public String toString() {
        // Appends noticeConfig through its own toString, or the text null when it is unset.
        return "QueryNoticeConfResp{" + "result=" + result + ", msg='" + msg + '\'' + ", noticeConfig=" + noticeConfig + '}';
    }

}
