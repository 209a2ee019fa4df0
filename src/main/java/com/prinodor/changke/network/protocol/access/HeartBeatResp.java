/*
 * Empty TLV signal identified only by module 0x1000 and message code 0x2. Its type carries the
 * whole meaning, with no fields.
 */
package com.prinodor.changke.network.protocol.access;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;

/**
 * Reply to HeartBeatReq (code 0x1).
 */
@TlvMsg(moduleId = 0x1000, msgCode = 0x2)
public class HeartBeatResp extends TlvSignal {

    @Override
    public String toString() {
        return "HeartBeatResp{}";
    }
}
