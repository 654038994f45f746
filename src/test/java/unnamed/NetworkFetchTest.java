/*
 * Drives network-fetch handling through a TaggedHolder and checks, in one event log, the order of
 * chunk requests, intermediate results, progress, completion and releases. It also checks how
 * failure and cancellation reach the listener and the consumer.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkFetchTest {
    List<Object> log = new ArrayList<>();
    byte[] buf, result;
    GenericByteArrayPool bytes = new GenericByteArrayPool();
    /**
     * release only logs -1 and keeps nothing, so each -1 marks a chunk handed back.
     */
    MemoryChunkPool chunks = new MemoryChunkPool(1000, 100000) {
        public byte[] get(int size) {
            log.add(size);
            return super.get(size);
        }

        public void release(byte[] a) {
            log.add(-1);
        }
    };
    ProducerContext ctx = new ProducerContext(new ProducerListener() {
        public void onFinishWithFailure(ProducerContext c, String p, Throwable e, Map x) {
            log.add(p + e);
        }

        public void onFinishWithCancellation(ProducerContext c, String p) {
            log.add(p);
        }

        public void onUltimateProducerReached(ProducerContext c, String p, boolean ok) {
            log.add(ok);
        }
    });
    TaggedHolder holder = new TaggedHolder(new FetchState(new FetchConsumer() {
        public void onNewResult(byte[] r, boolean last) {
            log.add(r.length + (last ? "!" : ""));
            result = r;
        }

        public void onProgressUpdate(float p) {
            log.add(p);
        }

        public void onFailure(Throwable e) {
            log.add(e);
        }

        public void onCancellation() {
            log.add(0);
        }
    }, ctx), 0, new NetworkFetchHandler(bytes, new PooledBufferFactory(chunks), s -> log.add("done")));

    @Test
    public void streamResponse() throws IOException {
        byte[] data = new byte[40000];
        new Random(1).nextBytes(data);
        holder.onStreamResponse(new ByteArrayInputStream(data), 40000);
        // Reads arrive in 16384-byte steps. Each gives an intermediate result and then progress as
        // bytes read over 40000, for example 16384/40000 = .4096. Next come the done callback, the
        // final result and the release.
        assertEquals(List.of(40000, "16384", .4096f, "32768", .8192f, "40000", 1f, "done", "40000!", -1), log);
        assertArrayEquals(data, result);
    }

    @Test
    public void errorPaths() {
        // The first read fills 10000 bytes and the second throws. A length of 0 leaves the size
        // unknown.
        assertThrows(IOException.class, () -> holder.onStreamResponse(new InputStream() {
            public int read() {
                return 0;
            }

            public int read(byte[] b) throws IOException {
                if (buf != null) {
                    throw new IOException();
                }
                buf = b;
                return 10000;
            }
        }, 0));
        // The 16384-byte read buffer went back to the byte pool despite the exception.
        assertSame(buf, bytes.get(16384));
        Exception e = new Exception();
        holder.onFetchFailed(e);
        holder.onFetchCancelled();
        // With no known length, the chunk starts at 1000 bytes and is replaced by a 10000-byte one
        // after the first read. Progress after 10000 bytes is 1 - e^-0.2 rather than a ratio.
        assertEquals(List.of(1000, 10000, -1, "10000", 1 - (float) Math.exp(-.2), -1, "NetworkFetchProducer" + e, false, e, "NetworkFetchProducer", 0), log);
        assertEquals(Map.of("origin", "network", "origin_sub", "default"), ctx.extras);
    }
}
