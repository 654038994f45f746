/*
 * Holds a decode helper and task, plus mutable slots for the current load, its original cache key
 * and the data to cache.
 */
package unnamed;

public class SourceLoader {

    public DecodeHelper helper;
    public DecodeTask decodeTask;
    public LoadData currentLoad;
    public DataCacheKey originalKey;
    public Object dataToCache;

    public SourceLoader(DecodeHelper helper, DecodeTask decodeTask) {
        this.helper = helper;
        this.decodeTask = decodeTask;
    }
}
