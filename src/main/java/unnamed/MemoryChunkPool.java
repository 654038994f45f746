package unnamed;

/** A byte-array pool whose chunks come in the given bucket sizes (ascending). */
public class MemoryChunkPool extends GenericByteArrayPool {

    public final int[] bucketSizes;

    public MemoryChunkPool(int... bucketSizes) {
        this.bucketSizes = bucketSizes;
    }

    @Override
    public byte[] get(int size) {
        for (int bucket : bucketSizes) {
            if (bucket >= size) {
                return super.get(bucket);
            }
        }
        return super.get(size);
    }
}
