/*
 * Receives a load's data through onDataReady, or its exception through onLoadFailed.
 */
package unnamed;

public interface DataCallback {

    void onDataReady(Object data);

    void onLoadFailed(Exception e);
}
