/*
 * Holds the MemoryChunkPool that pooled buffers draw from.
 */
package unnamed;

public class PooledBufferFactory {

    public final MemoryChunkPool pool;

    public PooledBufferFactory(MemoryChunkPool pool) {
        this.pool = pool;
    }
}
