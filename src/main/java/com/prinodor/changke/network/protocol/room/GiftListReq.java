/*
 * Asks for the gift list, keyed only by an appId string at tag 1.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 获取礼物列表: module 16384, code 3, answered by GiftListResp (code 4).
 */
@TlvMsg(moduleId = 16384, msgCode = 3)
public class GiftListReq extends TlvReqSignal {

    /**
     * Text, so it has no unsigned marking; an unset appId stays null.
     */
    @TlvSignalField(tag = 1)
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        // appId is quoted, so a null value prints as 'null'.
        return "GiftListReq{appId='" + appId + '\'' +
                '}';
    }
}
