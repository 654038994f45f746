/*
 * Runs the client side of a WebSocket after the HTTP upgrade: checkUpgradeSuccess validates the
 * handshake, initReaderAndWriter stores the streams and starts a daemon writer thread, and
 * loopReader parses incoming frames on the caller's thread. The queue and the closeQueued and
 * failed flags are guarded by this object's monitor, and close and fail wake the waiting writer.
 * initReaderAndWriter must run before loopReader, since both use the streams it stores.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Base64;

/** Client WebSocket (RFC 6455): text and close frames only. */
public class WebSocketSession {
    public final WebSocketListener listener;
    private final String key;
    public WebSocketExtensions extensions;
    public final ArrayDeque<byte[]> pendingMessages = new ArrayDeque<>();
    private StreamPair streams;
    private boolean closeQueued;
    private boolean failed;

    public WebSocketSession(WebSocketListener listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    public void checkUpgradeSuccess(HttpResponse response, ExchangeHandle exchange) throws IOException {
        String accept;
        try {
            // The expected Sec-WebSocket-Accept value: the key joined with the RFC 6455 GUID,
            // SHA-1 hashed, then Base64 encoded.
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        // Requires status 101, Connection and Upgrade values matched without case, an exact accept
        // match and an exchange; a 200 response, for example, throws with "Not a WebSocket
        // upgrade: 200".
        if (response.code != 101 || !"Upgrade".equalsIgnoreCase(header(response, "Connection"))
                || !"websocket".equalsIgnoreCase(header(response, "Upgrade"))
                || !accept.equals(header(response, "Sec-WebSocket-Accept")) || exchange == null) {
            throw new ProtocolException("Not a WebSocket upgrade: " + response.code);
        }
    }

    private static String header(HttpResponse response, String name) {
        HeaderList h = response.headers;
        // Scans from the end, so the last of repeated headers wins; returns null when the header
        // is absent.
        for (int i = h.size() - 1; i >= 0; i--) {
            if (h.name(i).equalsIgnoreCase(name)) {
                return h.value(i);
            }
        }
        return null;
    }

    public synchronized void fail(Exception e, HttpResponse response) {
        // After the first failure later calls return at once; clearing the queue and waking the
        // writer lets it see failed and end without writing.
        if (failed) {
            return;
        }
        failed = true;
        pendingMessages.clear();
        notifyAll();
        listener.onFailure(this, e, response);
        // Streams are still null if the failure comes before initReaderAndWriter.
        if (streams != null) {
            HttpUtil.closeQuietly(streams.in);
            HttpUtil.closeQuietly(streams.out);
        }
    }

    /** Queues a masked close frame, the only frame the writer sends. */
    public synchronized void close(int code, String reason) {
        if (closeQueued) {
            return;
        }
        byte[] text = reason.getBytes(StandardCharsets.UTF_8);
        byte[] mask = new byte[4];
        new SecureRandom().nextBytes(mask);
        // 0x88 is FIN plus opcode 8; the second byte is the mask bit 0x80 plus payload length 2 +
        // reason bytes, so an empty reason gives 0x82; then come four mask bytes, the big-endian
        // code and the reason. The one-byte length holds only reasons up to 123 bytes.
        ByteBuffer frame = ByteBuffer.allocate(8 + text.length).put((byte) 0x88)
                .put((byte) (0x82 + text.length)).put(mask).putShort((short) code).put(text);
        // Masks the payload from index 6, after the two header and four mask bytes, cycling
        // through the mask every four bytes.
        for (int i = 6; i < frame.capacity(); i++) {
            frame.put(i, (byte) (frame.get(i) ^ mask[(i - 6) & 3]));
        }
        pendingMessages.add(frame.array());
        closeQueued = true;
        notifyAll();
    }

    public void initReaderAndWriter(String name, StreamPair streams) {
        this.streams = streams;
        Thread writer = new Thread(this::writeLoop, name);
        writer.setDaemon(true);
        writer.start();
    }

    /**
     * Waits for a frame or a failure, takes one frame under the lock and writes it outside the
     * lock, so close and fail don't wait on I/O; any exception goes to fail with no response.
     */
    private void writeLoop() {
        try {
            byte[] frame;
            synchronized (this) {
                while (pendingMessages.isEmpty() && !failed) {
                    wait();
                }
                if (failed) {
                    return;
                }
                frame = pendingMessages.poll();
            }
            streams.out.write(frame);
            streams.out.flush();
        } catch (Exception e) {
            fail(e, null);
        }
    }

    public void loopReader() throws IOException {
        DataInputStream in = new DataInputStream(streams.in);
        while (true) {
            int b0 = in.readUnsignedByte();
            int b1 = in.readUnsignedByte();
            // Length byte 126 reads a 2-byte length and 127 an 8-byte one; for example 126
            // followed by 0x01 0x00 gives 256.
            long length = b1 == 126 ? in.readUnsignedShort() : b1 == 127 ? in.readLong() : b1;
            // Above 127 the mask bit is set; a length beyond an int, or a negative 8-byte one,
            // can't size the array.
            if (b1 > 127 || length > Integer.MAX_VALUE || length < 0) {
                throw new ProtocolException("Masked or too long frame");
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            // Only the low four bits are used; FIN and reserved bits are ignored, and payloads of
            // opcodes other than 1 and 8 are read and dropped.
            int opcode = b0 & 0x0f;
            if (opcode == 8) {
                // Echoes the peer's code read big-endian, so 0x03 0xE8 gives 1000, or uses 1000
                // when the payload is shorter than two bytes, then stops reading.
                close(length >= 2 ? (payload[0] & 0xff) << 8 | payload[1] & 0xff : 1000, "");
                return;
            }
            if (opcode == 1) {
                listener.onMessage(this, new String(payload, StandardCharsets.UTF_8));
            }
        }
    }
}
