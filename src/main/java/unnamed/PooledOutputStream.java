/*
 * Writes go into a chunk drawn from a MemoryChunkPool. The chunk is released on growth and on
 * close, so close must come last, since write and toByteArray use the chunk.
 */
package unnamed;

import java.io.OutputStream;
import java.util.Arrays;

/** Bytes in a pool chunk, moved to a bigger one when full. */
public class PooledOutputStream extends OutputStream {

    private final MemoryChunkPool pool;
    private byte[] chunk;
    public int count;

    public PooledOutputStream(MemoryChunkPool pool, int initialCapacity) {
        this.pool = pool;
        chunk = pool.get(initialCapacity);
    }

    @Override
    public void write(int b) {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        if (count + len > chunk.length) {
            // With a 16-byte chunk holding 10 bytes, writing 10 more asks for max(20, 32) = 32;
            // bucket rounding may give more.
            byte[] bigger = pool.get(Math.max(count + len, chunk.length * 2));
            System.arraycopy(chunk, 0, bigger, 0, count);
            pool.release(chunk);
            chunk = bigger;
        }
        System.arraycopy(b, off, chunk, count, len);
        count += len;
    }

    public byte[] toByteArray() {
        // Copies only the written bytes, so the caller's array stays valid after the chunk goes
        // back to the pool.
        return Arrays.copyOf(chunk, count);
    }

    @Override
    public void close() {
        // A second close finds the chunk null and releases nothing.
        if (chunk != null) {
            pool.release(chunk);
            chunk = null;
        }
    }
}
