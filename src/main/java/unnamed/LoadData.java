/*
 * Pairs a source CacheKey with the Fetcher that loads it.
 */
package unnamed;

public class LoadData {

    public CacheKey sourceKey;
    public Fetcher fetcher;

    public LoadData(CacheKey sourceKey, Fetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
