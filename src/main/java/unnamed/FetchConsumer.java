/*
 * Receives a fetch's results, progress, failure or cancellation.
 */
package unnamed;

public interface FetchConsumer {

    void onNewResult(byte[] result, boolean isLast);

    void onProgressUpdate(float progress);

    void onFailure(Throwable error);

    void onCancellation();
}
