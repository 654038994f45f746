package unnamed;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;

import java.io.*;
import java.util.*;
import org.junit.Test;

public class WebSocketUpgradeTest implements WebSocketListener {
    static final String U1010 = "136:1010 unexpected Sec-WebSocket-Extensions in response header";
    List<String> events = new ArrayList<>();
    String writer;
    boolean closed;
    ByteArrayOutputStream out = new ByteArrayOutputStream() {
        public synchronized void write(byte[] b, int off, int len) {
            writer = Thread.currentThread().getName();
            super.write(b, off, len);
        }
    };
    WebSocketSession session = new WebSocketSession(this, "dGhlIHNhbXBsZSBub25jZQ==");

    public void onOpen(WebSocketSession s, HttpResponse r) {
        events.add("open");
    }

    public void onMessage(WebSocketSession s, String text) {
        events.add(text);
    }

    public void onFailure(WebSocketSession s, Exception e, HttpResponse r) {
        events.add(e.getClass().getSimpleName() + (r == null ? "" : r.code));
    }

    HttpResponse respond(int code, String extensions, String peer) {
        InputStream in = new ByteArrayInputStream(peer.getBytes(ISO_8859_1)) {
            public void close() {
                closed = true;
            }
        };
        HttpResponse response = new HttpResponse(code, new HeaderList("Connection", "upgrade", "Upgrade", "websocket",
                "Sec-WebSocket-Accept", "s3pPLMBiTxaQ9kYGzzhZRbK+xOo=", "Sec-WebSocket-Extensions", extensions),
                new ExchangeHandle(new StreamPair(in, out)));
        new TaggedHolder(session, 0, new HttpRequest(new WebUrl("wss://u:p@a.co:1/p?q"))).onResponse(null, response);
        return response;
    }

    String written() throws Exception {
        for (int i = 0; i < 500 && out.size() == 0; i++) {
            Thread.sleep(10);
        }
        byte[] f = out.toByteArray();
        assertEquals(f.length - 6, f[1] + 128);
        for (int i = 6; i < f.length; i++) {
            f[i] ^= f[2 + (i - 6) % 4];
        }
        return (f[0] & 0xff) + ":" + ((f[6] & 0xff) << 8 | f[7] & 0xff) + " " + new String(f, 8, f.length - 8, ISO_8859_1);
    }

    @Test
    public void upgradeOpensAndReads() throws Exception {
        String a = "a".repeat(300), b = "b".repeat(70000);
        respond(101, "permessage-deflate; client_max_window_bits=10; server_no_context_takeover", "\u0081\u0002hi"
                + "\u0081\u007e\u0001\u002c" + a + "\u0081\u007f\0\0\0\0\0\u0001\u0011\u0070" + b
                + "\u0088\u0002\u0003\u00e8\u0081\u0004late");
        WebSocketExtensions x = session.extensions;
        assertTrue(x.perMessageDeflate && x.serverNoContextTakeover && !x.clientNoContextTakeover && !x.unexpectedValues);
        assertEquals("10 null", x.clientMaxWindowBits + " " + x.serverMaxWindowBits);
        assertEquals(Arrays.asList("open", "hi", a, b), events);
        assertEquals(U1010, written());
        assertEquals("HttpClient WebSocket wss://a.co:1/...", writer);
    }

    @Test
    public void closesWith1010() throws Exception {
        String[] cases = {"permessage-deflate; server_max_window_bits=7", U1010, "permessage-deflate, x-y", U1010,
                "permessage-deflate; server_max_window_bits=\"15\"; client_no_context_takeover", "136:1001 "};
        for (int i = 0; i < 6; i += 2) {
            WebSocketUpgradeTest t = new WebSocketUpgradeTest();
            t.respond(101, cases[i], "\u0088\u0002\u0003\u00e9");
            assertEquals("[open]", t.events + "");
            assertEquals(cases[i + 1], t.written());
        }
    }

    @Test
    public void failuresReachListener() {
        HttpResponse response = respond(200, "", "");
        assertEquals("[ProtocolException200]", events + "");
        assertTrue(closed && response.exchange.complete);
        WebSocketUpgradeTest t = new WebSocketUpgradeTest();
        new TaggedHolder(t.session, 0, null).onFailure(null, new IOException());
        assertEquals("[IOException]", t.events + "");
    }
}
