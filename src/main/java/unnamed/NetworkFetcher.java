/*
 * Told when a fetch described by a FetchState has completed.
 */
package unnamed;

public interface NetworkFetcher {

    void onFetchCompletion(FetchState state);
}
