package com.prinodor.changke.network.protocol.access;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;

/**
 * Heartbeat the KeepAliveFilter sends while the connection is idle; HeartBeatResp (0x2) answers it.
 */
@TlvMsg(moduleId = 0x1000, msgCode = 0x1)
public class HeartBeatReq extends TlvReqSignal {

    @Override
    public String toString() {
        return "HeartBeatReq{}";
    }
}
