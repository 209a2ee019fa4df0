/*
 * Builds and recognises heartbeat signals for MINA's keep-alive filter. Requests get a fresh
 * message id, and responses reuse the id of the request they answer. The header set on each is the
 * one ProxyEncoder writes.
 */
package com.prinodor.changke.network.tcp;

import com.prinodor.changke.network.protocol.access.HeartBeatReq;
import com.prinodor.changke.network.protocol.access.HeartBeatResp;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

/**
 * Heartbeat messages of the connection's KeepAliveFilter: HeartBeatReq out, HeartBeatResp back
 * (and the other way round when the server asks).
 */
public class KeepAliveFactoryImpl implements KeepAliveMessageFactory {

    @Override
    public boolean isRequest(IoSession session, Object message) {
        return message instanceof HeartBeatReq;
    }

    @Override
    public boolean isResponse(IoSession session, Object message) {
        return message instanceof HeartBeatResp;
    }

    @Override
    public Object getRequest(IoSession session) {
        HeartBeatReq req = new HeartBeatReq();
        // The header must be set here: ProxyEncoder passes a null header, so without it
        // encodeSignal would build one with msgId 0.
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), MidUtil.getMsgId()));
        return req;
    }

    @Override
    public Object getResponse(IoSession session, Object request) {
        HeartBeatResp resp = new HeartBeatResp();
        // The cast holds because the filter calls getResponse only for messages isRequest
        // accepted, which are HeartBeatReq signals.
        resp.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(resp), TlvUtil.getMsgCode(resp),
                ((TlvSignal) request).getHeader().getMsgId()));
        return resp;
    }
}
