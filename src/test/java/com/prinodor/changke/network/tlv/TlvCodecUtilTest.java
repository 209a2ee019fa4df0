/*
 * Checks the TLV encoding with plain JUnit, without the app. The first test encodes a room list
 * response containing a nested RoomInfo list, an empty list and large and negative values, then
 * decodes it and compares each field. The second feeds one encoded login response to the
 * connection's decoder in two pieces and expects exactly one decoded message, only after the
 * second piece arrives. Both tests need a store filled by TlvUtil.initialTlvStore before encoding
 * or decoding.
 */
package com.prinodor.changke.network.tlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.room.GetRoomListResp;
import com.prinodor.changke.network.protocol.user.VisitorLoginResp;
import com.prinodor.changke.network.tcp.ProxyCoderFactory;
import com.prinodor.changke.serivce.CKService;

import java.util.Arrays;
import java.util.Collections;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.DummySession;
import org.apache.mina.filter.codec.AbstractProtocolDecoderOutput;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.junit.Test;

/**
 * Round trips through the TLV codec and the connection's decoder (plain JUnit).
 */
public class TlvCodecUtilTest {

    @Test
    public void roundTripsSignalWithNestedVoList() throws Exception {
        DefaultTlvStore store = new DefaultTlvStore();
        // Registers the message types, which both encodePacket and decodePacket look up.
        TlvUtil.initialTlvStore(store);

        RoomInfo room = new RoomInfo();
        // 3000000000 exceeds Integer.MAX_VALUE (2147483647), so the value round-trips only if
        // longs are kept at full width.
        room.setRoomId(3000000000L);
        // A non-ASCII name checks that multi-byte characters survive encoding.
        room.setLiveName("直播间");
        room.setLivePic(Arrays.asList("a.png", "b.png"));
        GetRoomListResp resp = new GetRoomListResp();
        resp.setResult(0L);
        resp.setRoomList(Collections.singletonList(room));
        resp.setTopList(Collections.<RoomInfo>emptyList());
        resp.setResultMsg("ok");
        // A negative msgId checks that the byte's sign is kept.
        resp.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(resp), TlvUtil.getMsgCode(resp), (byte) -7));

        byte[] packet = TlvCodecUtil.encodePacket(resp, store);
        GetRoomListResp back = (GetRoomListResp) TlvCodecUtil.decodePacket(packet, store);

        // The header's length field counts the whole packet, header included.
        assertEquals(packet.length, back.getHeader().getLength().intValue());
        assertEquals(Byte.valueOf((byte) -7), back.getHeader().getMsgId());
        assertEquals(Byte.valueOf((byte) 0), back.getResultCode());
        assertEquals("ok", back.getResultMsg());
        assertEquals(Long.valueOf(0L), back.getResult());
        assertEquals(Long.valueOf(3000000000L), back.getRoomList().get(0).getRoomId());
        assertEquals("直播间", back.getRoomList().get(0).getLiveName());
        assertEquals(Arrays.asList("a.png", "b.png"), back.getRoomList().get(0).getLivePic());
        // An empty list decodes as an empty list, not null.
        assertTrue(back.getTopList().isEmpty());
    }

    @Test
    public void decoderJoinsPacketSplitAcrossTwoReads() throws Exception {
        DefaultTlvStore store = new DefaultTlvStore();
        TlvUtil.initialTlvStore(store);
        // Puts the filled store in CKService's static field, so code that reads it there sees the
        // registered types.
        CKService.tlvStore = store;
        VisitorLoginResp resp = new VisitorLoginResp();
        resp.setResult(0);
        // 4000000000 is above the int range, as in the first test.
        resp.setUserId(4000000000L);
        resp.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(resp), TlvUtil.getMsgCode(resp), (byte) 3));
        byte[] packet = TlvCodecUtil.encodePacket(resp, store);

        DummySession session = new DummySession();
        CumulativeProtocolDecoder decoder = (CumulativeProtocolDecoder) new ProxyCoderFactory().getDecoder(session);
        // DummySession reports a transport without fragmentation, and in that case the decoder
        // would not keep leftover bytes; turning the check off makes it accumulate the split
        // packet.
        decoder.setTransportMetadataFragmentation(false);
        // flush does nothing, so decoded messages stay in the queue the test polls.
        AbstractProtocolDecoderOutput out = new AbstractProtocolDecoderOutput() {
            @Override
            public void flush(org.apache.mina.core.filterchain.IoFilter.NextFilter nextFilter,
                              org.apache.mina.core.session.IoSession session) {
            }
        };
        // Ten bytes are not a full packet, so nothing is emitted and the bytes are kept in the
        // session.
        decoder.decode(session, IoBuffer.wrap(Arrays.copyOfRange(packet, 0, 10)), out);
        assertTrue(out.getMessageQueue().isEmpty());
        // The remaining bytes complete the packet, so exactly one message is queued.
        decoder.decode(session, IoBuffer.wrap(Arrays.copyOfRange(packet, 10, packet.length)), out);

        VisitorLoginResp back = (VisitorLoginResp) out.getMessageQueue().poll();
        assertEquals(Long.valueOf(4000000000L), back.getUserId());
        assertEquals(Byte.valueOf((byte) 3), back.getHeader().getMsgId());
    }
}
