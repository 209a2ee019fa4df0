// Stand-in for the app's backend (no server can be had): Mina codec of the stand-in, built on the app's own TLV codec.
package com.prinodor.changke.stub;

import com.prinodor.changke.network.protocol.room.MsgConstant;
import com.prinodor.changke.network.tlv.TlvAccessHeader;
import com.prinodor.changke.network.tlv.TlvCodecUtil;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvStore;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Frames the stream by the 13-byte header's length field (whole packet, UINT16 at offset 7,
 * big-endian) and decodes/encodes each packet through TlvCodecUtil with the given store. A room
 * request addressed to a room instance (header moduleId = an instance id the stand-in handed out in
 * LoginRoomResp) is decoded as the room module's class of its msgCode; its header keeps the instance id.
 */
public class StubCodecFactory implements ProtocolCodecFactory {

    /** offset of the UINT16 packet length in the header: version 1 + moduleId 4 + encrypted 1 + compresed 1 */
    static final int LENGTH_OFFSET = 7;

    private final ProtocolEncoder encoder;
    private final ProtocolDecoder decoder;

    public StubCodecFactory(final TlvStore store, final Map<Integer, Long> roomInstances) {
        final TlvStore routed = new TlvStore() {
            @Override
            public Map<Integer, Field> getTlvFieldMeta(Class<?> cls) {
                return store.getTlvFieldMeta(cls);
            }

            @Override
            public Class<? extends TlvSignal> getSignalClass(int moduleId, int msgCode) {
                return store.getSignalClass(roomInstances.containsKey(moduleId) ? MsgConstant.ROOM_MODULE_ID : moduleId, msgCode);
            }
        };
        encoder = new ProtocolEncoderAdapter() {
            @Override
            public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
                out.write(IoBuffer.wrap(TlvCodecUtil.encodePacket((TlvSignal) message, store)));
            }
        };
        decoder = new CumulativeProtocolDecoder() {
            @Override
            protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
                if (in.remaining() < TlvAccessHeader.HEADER_LENGTH) {
                    return false;
                }
                int start = in.position();
                int length = in.getUnsignedShort(start + LENGTH_OFFSET);
                if (length < TlvAccessHeader.HEADER_LENGTH) {
                    // Not a packet of ours: drop what is buffered.
                    StubServer.log("bad packet length " + length + ", dropping " + in.remaining() + " bytes");
                    in.position(in.limit());
                    return false;
                }
                if (in.remaining() < length) {
                    return false;
                }
                byte[] whole = new byte[length];
                in.get(whole);
                try {
                    out.write(TlvCodecUtil.decodePacket(whole, routed));
                } catch (Exception e) {
                    StubServer.log("cannot decode " + TlvCodecUtil.decodeHeader(whole, 0) + ": " + e);
                }
                return true;
            }
        };
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession session) {
        return encoder;
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) {
        return decoder;
    }
}
