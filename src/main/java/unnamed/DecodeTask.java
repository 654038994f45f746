/*
 * An abstract Runnable tied to an EngineTask that carries an int runReason. Subclasses receive a
 * fetch's outcome through the two callbacks, each with a key, fetcher and source int.
 */
package unnamed;

public abstract class DecodeTask implements Runnable {

    public EngineTask engine;
    public int runReason;

    public DecodeTask(EngineTask engine) {
        this.engine = engine;
    }

    public abstract void onDataFetcherReady(CacheKey key, Object data, Fetcher fetcher, int source, CacheKey originalKey);

    public abstract void onDataFetcherFailed(CacheKey key, Exception e, Fetcher fetcher, int source);
}
