/*
 * Tests three TaggedHolder roles: stream callbacks around a bitmap decode, a source loader that
 * either caches fetched data or passes it to a decode task, and a cached digest of keys. The
 * shared fields provide a DecodeTask that records its fetcher callbacks in calls, and two lists
 * that collect whatever tasks the EngineTask submits.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagePipelineTest {

    @Test
    public void decodeCallbacks() throws Exception {
        MarkableInputStream in = new MarkableInputStream(new ByteArrayInputStream(new byte[4]), 4);
        IOException broken = new IOException();
        ExceptionCapturingStream capturing = new ExceptionCapturingStream(new InputStream() {
            public int read() throws IOException {
                throw broken;
            }
        });
        TaggedHolder h = new TaggedHolder(in, 0, capturing);
        in.mark(1);
        h.onObtainBounds();
        // onObtainBounds raised the limit set by mark(1) to 4, so after skipping all four bytes,
        // reset still returns to the first byte.
        assertEquals(4, in.markLimit);
        in.skip(4);
        in.reset();
        assertEquals(0, in.read());
        List<Bitmap> pooled = new ArrayList<>();
        h.onDecodeComplete(pooled::add, null);
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // The capturing wrapper turns the thrown IOException into -1 and holds it for the next
        // onDecodeComplete.
        assertEquals(-1, capturing.read());
        try {
            // With an exception held and a bitmap given, the bitmap goes to the pool before the
            // held exception is rethrown. The earlier null call came before anything was captured
            // and added nothing.
            h.onDecodeComplete(pooled::add, bitmap);
            fail();
        } catch (Exception e) {
            assertSame(broken, e);
        }
        assertEquals(List.of(bitmap), pooled);
    }

    List<Object> calls = new ArrayList<>();
    List<Runnable> source = new ArrayList<>(), unlimited = new ArrayList<>();
    /**
     * run does nothing, so rescheduling shows up only as the task landing in source or unlimited.
     */
    DecodeTask task = new DecodeTask(new EngineTask(source::add, unlimited::add, false)) {
        public void run() {
        }

        public void onDataFetcherReady(CacheKey k, Object data, Fetcher f, int s, CacheKey original) {
            calls.addAll(Arrays.asList(k, data, f, s, original));
        }

        public void onDataFetcherFailed(CacheKey k, Exception e, Fetcher f, int s) {
            calls.addAll(Arrays.asList(k, e, f, s));
        }
    };
    /**
     * The predicate treats only source value 1 as cacheable, so data from remote (1) is cached and
     * data from local (2) is passed straight on.
     */
    SourceLoader loader = new SourceLoader(new DecodeHelper(s -> s == 1), task);
    CacheKey key = d -> { };
    DataCacheKey original = d -> { };
    Fetcher remote = () -> 1, local = () -> 2;

    /**
     * Each call replaces the loader's current load, so a holder returned earlier no longer matches
     * it.
     */
    TaggedHolder current(Fetcher fetcher) {
        loader.currentLoad = new LoadData(key, fetcher);
        loader.originalKey = original;
        return new TaggedHolder(loader.currentLoad, 0, loader);
    }

    @Test
    public void sourceLoaderKeepsCacheableData() {
        // Cacheable data is kept on the loader, and the task is resubmitted with runReason 2
        // instead of receiving the data directly.
        current(remote).onDataReady("data");
        assertEquals("data", loader.dataToCache);
        assertEquals(2, task.runReason);
        assertEquals(List.of(task), source);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void sourceLoaderBranches() {
        task.engine.useUnlimitedPool = true;
        current(remote).onDataReady("data");
        assertEquals(List.of(task), unlimited);
        // Null data is not cached even from remote, so it is reported at once, with the original
        // key last.
        current(remote).onDataReady(null);
        current(local).onDataReady("data");
        Exception e = new Exception();
        TaggedHolder stale = current(local);
        // A failure reports originalKey, not the load's own key.
        stale.onLoadFailed(e);
        current(remote);
        // Once current(remote) has replaced the load, both calls on stale are ignored, which is
        // why calls ends with the four entries of the earlier failure.
        stale.onDataReady("x");
        stale.onLoadFailed(e);
        assertEquals(Arrays.asList(key, null, remote, 1, original, key, "data", local, 2, original, original, e,
                local, 2), calls);
        assertTrue(source.isEmpty());
    }

    @Test
    public void safeKeys() {
        TaggedHolder h = new TaggedHolder(19);
        int[] fed = {0};
        CacheKey abc = d -> {
            fed[0]++;
            d.update("abc".getBytes());
        };
        String sha = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";
        // Expected hex digest of the bytes of abc.
        assertEquals(sha, h.getSafeKey(abc));
        CacheKey first = d -> d.update((byte) 0);
        for (int i = 0; i < 1000; i++) {
            int n = i;
            // Each capturing lambda is a new key object, so abc plus these makes 1001 distinct
            // keys.
            h.getSafeKey(i == 0 ? first : d -> d.update((byte) n));
            assertEquals(sha, h.getSafeKey(abc));
        }
        // abc was digested only once, because every later lookup of it hit the cache.
        assertEquals(1, fed[0]);
        BoundedCache cache = (BoundedCache) h.first;
        // Holding 1000 of the 1001 keys shows a single eviction, and it is first, the oldest key
        // never read again.
        assertEquals(1000, cache.size());
        assertFalse(cache.containsKey(first));
    }
}
