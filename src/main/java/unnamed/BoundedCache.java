/*
 * Keeps at most maxSize entries and drops the least recently accessed one whenever an insert
 * pushes the size past that bound.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoundedCache extends LinkedHashMap<Object, Object> {

    long maxSize;

    public BoundedCache(long maxSize) {
        // The true flag orders entries by access, so with maxSize 2, putting a and b, getting a,
        // then putting c evicts b.
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
