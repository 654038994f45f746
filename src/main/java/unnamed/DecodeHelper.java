/*
 * Holds a CacheStrategy in a public field that can be replaced after construction.
 */
package unnamed;

public class DecodeHelper {

    public CacheStrategy diskCacheStrategy;

    public DecodeHelper(CacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }
}
