/*
 * A CacheKey subtype that adds no methods of its own.
 */
package unnamed;

public interface DataCacheKey extends CacheKey {
}
