/*
 * Decides, from an int data source such as Fetcher.getDataSource returns, whether data is
 * cacheable.
 */
package unnamed;

public interface CacheStrategy {

    boolean isDataCacheable(int dataSource);
}
