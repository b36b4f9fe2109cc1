/*
 * Checks that LnccDecoder reads back what LnccEncoder writes, whether a frame arrives whole, split
 * in two, or followed by another frame in the same chunk. encode runs the encoder on a throwaway
 * session and copies the buffer it queued into a byte array. receive wraps a slice of those bytes
 * and hands it to the shared decoder, whose messages collect in the decoded output's queue.
 */
package com.nortavo.eva.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.calvotor.codec.LnccDecoder;
import app.calvotor.codec.LnccEncoder;
import app.calvotor.codec.LnccMessage;
import app.calvotor.codec.LnccResultMessage;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.Queue;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilter.NextFilter;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.service.DefaultTransportMetadata;
import org.apache.mina.core.session.DummySession;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.session.IoSessionConfig;
import org.apache.mina.filter.codec.AbstractProtocolDecoderOutput;
import org.apache.mina.filter.codec.AbstractProtocolEncoderOutput;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 'OCEC' framing: what LnccEncoder writes, LnccDecoder reads back, however the bytes arrive. */
@RunWith(RobolectricTestRunner.class)
public class LnccCodecTest {
    /**
     * The same session and decoder serve every receive call within a test, so bytes held back from
     * one call are joined with the next.
     */
    private final DummySession session = new DummySession();
    /**
     * Decoded messages are only collected in the message queue; flush does nothing because no
     * filter chain follows.
     */
    private final AbstractProtocolDecoderOutput decoded = new AbstractProtocolDecoderOutput() {
        @Override
        public void flush(NextFilter nextFilter, IoSession s) {
        }
    };
    private final LnccDecoder decoder = new LnccDecoder();

    public LnccCodecTest() {
        // a stream transport: the decoder keeps a partial frame until the rest arrives
        session.setTransportMetadata(new DefaultTransportMetadata("mina", "dummy", false, true,
                SocketAddress.class, IoSessionConfig.class, Object.class));
    }

    private static byte[] encode(LnccMessage message) {
        AbstractProtocolEncoderOutput out = new AbstractProtocolEncoderOutput() {
            @Override
            public WriteFuture flush() {
                return null;
            }
        };
        new LnccEncoder().encode(new DummySession(), message, out);
        // Takes the first buffer the encoder put on the output's queue, expecting the whole frame
        // to be in that one buffer.
        IoBuffer buffer = (IoBuffer) out.getMessageQueue().poll();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    private void receive(byte[] bytes, int from, int to) throws Exception {
        IoBuffer chunk = IoBuffer.wrap(bytes, from, to - from);
        decoder.decode(session, chunk, decoded);
    }

    @Test
    public void jsonFrameArrivingInTwoPiecesDecodesWhole() throws Exception {
        String json = "{\"result\":-13,\"desc\":\"wrong password\"}";
        LnccMessage sent = new LnccMessage(1200, 0, 1, 1, 5, json, "admin");
        byte[] wire = encode(sent);
        // The header read here is six fields in 20 bytes: an int, two chars, then three ints
        // (4+2+2+4+4+4), the last of which equals the whole frame's length.
        ByteBuffer header = ByteBuffer.wrap(wire);
        assertEquals(0x4F434543, header.getInt());
        assertEquals(0x3000, header.getChar());
        assertEquals(1200, header.getChar());
        assertEquals(sent.getSequenceNumber(), header.getInt());
        header.getInt();
        assertEquals(wire.length, header.getInt());

        receive(wire, 0, 20);                       // a header cut short waits for the rest
        assertTrue(decoded.getMessageQueue().isEmpty());
        // The first slice was exactly those 20 header bytes and none of the body, so the decoder
        // had to keep them until this second slice completed the frame.
        receive(wire, 20, wire.length);
        LnccResultMessage got = (LnccResultMessage) decoded.getMessageQueue().poll();
        assertEquals(1200, got.getCommand());
        assertEquals(sent.getSequenceNumber(), got.getSequenceNumber());
        assertEquals("admin", got.getName());
        assertEquals(json, got.getText());
        // -13 is the result value written into the JSON text sent above.
        assertEquals(-13, got.readResult());
    }

    @Test
    public void frameWhoseFirstBytesArriveAloneDecodesWhole() throws Exception {
        byte[] wire = encode(new LnccMessage(1006, 0, 1, 1, 5, "{\"result\":0}", "admin"));

        receive(wire, 0, 3);                        // too few bytes for the magic: kept for the rest
        assertTrue(decoded.getMessageQueue().isEmpty());
        receive(wire, 3, wire.length);
        LnccResultMessage got = (LnccResultMessage) decoded.getMessageQueue().poll();
        assertEquals(1006, got.getCommand());
        assertEquals(0, got.readResult());
    }

    @Test
    public void binaryAndJsonFramesBackToBackDecodeInOrder() throws Exception {
        // An 8-byte binary body holding the ints 0 and 3; this frame passes 0 as the third
        // constructor argument together with bytes, while the JSON frames pass 1 with a string.
        byte[] body = ByteBuffer.allocate(8).putInt(0).putInt(3).array();
        byte[] first = encode(new LnccMessage(1029, 0, 0, 1, 5, body, "admin"));
        byte[] second = encode(new LnccMessage(1006, 0, 1, 1, 5, "{\"result\":0}", "admin"));
        byte[] both = ByteBuffer.allocate(first.length + second.length).put(first).put(second).array();

        // Both frames arrive in one chunk, so a single decode call must yield two messages, in the
        // order they were sent.
        receive(both, 0, both.length);
        Queue<Object> queue = decoded.getMessageQueue();
        LnccResultMessage binary = (LnccResultMessage) queue.poll();
        LnccResultMessage text = (LnccResultMessage) queue.poll();
        assertEquals(1029, binary.getCommand());
        assertEquals(0, binary.readResult());
        assertArrayEquals(body, binary.getData());
        assertEquals(1006, text.getCommand());
        assertEquals(0, text.readResult());
    }
}
