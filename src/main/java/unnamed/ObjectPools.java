/*
 * Creates a DigestPool of the given size over the given factory.
 */
package unnamed;

public final class ObjectPools {

    public static DigestPool threadSafe(int size, PoolItemFactory factory) {
        return new DigestPool(size, factory);
    }
}
