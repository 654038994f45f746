/*
 * Reports the int source its data comes from.
 */
package unnamed;

public interface Fetcher {

    int getDataSource();
}
