/*
 * Both coder objects are created once and handed to every session. The decoder keeps each
 * session's partial data in MINA's cumulative buffer, so each doDecode call reads one packet and
 * leaves the rest for the next call.
 */
package com.prinodor.changke.network.tcp;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.network.tlv.TlvAccessHeader;
import com.prinodor.changke.network.tlv.TlvCodecUtil;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.util.TimeoutUtil;
import com.prinodor.changke.serivce.CKService;
import com.prinodor.changke.utils.MessageTextHelper;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * TLV codec of the connection. The encoder writes packets already encoded by TcpConnection.write
 * (byte[]) and encodes signals written by the keep-alive filter. The decoder cuts the stream into
 * packets by the header's length, decodes each through CKService.tlvStore, clears the request's
 * timeout entry and fills in the result text.
 */
public class ProxyCoderFactory implements ProtocolCodecFactory {

    /**
     * Stateless, so one instance serves every session.
     */
    private final ProtocolEncoder encoder = new ProxyEncoder();

    private final ProtocolDecoder decoder = new ProxyDecoder();

    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return encoder;
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return decoder;
    }

    static class ProxyEncoder extends ProtocolEncoderAdapter {

        @Override
        public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
            // A byte[] is taken as a finished packet. A signal goes through encodeSignal with a
            // null header, which uses the signal's own header or builds one with msgId 0.
            byte[] packet = message instanceof byte[] ? (byte[]) message
                    : TlvCodecUtil.encodeSignal(null, (TlvSignal) message, CKService.tlvStore);
            out.write(IoBuffer.wrap(packet));
        }
    }

    static class ProxyDecoder extends CumulativeProtocolDecoder {

        @Override
        protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
            // With fewer than 13 bytes the header is incomplete; returning false makes MINA keep
            // them and call again when more data arrives.
            if (in.remaining() < TlvAccessHeader.HEADER_LENGTH) {
                return false;
            }
            int start = in.position();
            byte[] head = new byte[TlvAccessHeader.HEADER_LENGTH];
            in.get(head);
            TlvAccessHeader header = TlvCodecUtil.decodeHeader(head, 0);
            // header.length counts the header too; for example, a length of 20 leaves a 7-byte
            // body.
            int bodyLength = header.getLength() - TlvAccessHeader.HEADER_LENGTH;
            // A length below 13 cannot be a packet. Throwing makes MINA report a decoder error
            // instead of allocating a negative-size array.
            if (bodyLength < 0) {
                throw new ProtocolDecoderException("bad packet length: " + header);
            }
            // Rewinding to start means the header is read again on the next call, once the buffer
            // holds the whole packet.
            if (in.remaining() < bodyLength) {
                // Wait for the rest of the packet.
                in.position(start);
                return false;
            }
            byte[] body = new byte[bodyLength];
            in.get(body);
            TlvSignal signal;
            try {
                signal = TlvCodecUtil.decodeTlvSignal(header.getMsgCode(), header.getModuleId(), body, CKService.tlvStore);
            } catch (Exception e) {
                // An unknown or malformed packet is dropped; the stream stays in step.
                LogUtils.d("ProxyCoderFactory drops " + header + ": " + e);
                // Returning true after the body was consumed lets the cumulative decoder call
                // doDecode again for any bytes left over.
                return true;
            }
            // decodeTlvSignal reads only the body, so the header with its msgId and codes is
            // attached here.
            signal.setHeader(header);
            // Runs before the signal is passed on, so the reply's msgId clears its pending timeout
            // entry first.
            TimeoutUtil.removeTimeoutEvent(header.getMsgId());
            MessageTextHelper.getInstance().applyResult(signal, header);
            out.write(signal);
            return true;
        }
    }
}
