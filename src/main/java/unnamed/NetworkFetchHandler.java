/*
 * Passes bytes gathered in a PooledOutputStream to the fetch's consumer. Each call copies the
 * stream's current bytes, so the consumer keeps its own array after the stream's chunk is reused.
 */
package unnamed;

public class NetworkFetchHandler {

    public final ByteArrayPool byteArrayPool;
    public final PooledBufferFactory bufferFactory;
    public final NetworkFetcher networkFetcher;

    public NetworkFetchHandler(ByteArrayPool byteArrayPool, PooledBufferFactory bufferFactory, NetworkFetcher networkFetcher) {
        this.byteArrayPool = byteArrayPool;
        this.bufferFactory = bufferFactory;
        this.networkFetcher = networkFetcher;
    }

    public void handleIntermediateResult(PooledOutputStream output, FetchState state) {
        // isLast false marks a partial result; handleFinalResult sends the same bytes with true.
        state.consumer.onNewResult(output.toByteArray(), false);
    }

    public void handleFinalResult(PooledOutputStream output, FetchState state) {
        state.consumer.onNewResult(output.toByteArray(), true);
    }
}
