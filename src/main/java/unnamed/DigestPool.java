/*
 * A synchronized stack of reusable objects. acquire takes one from it or creates one, and release
 * returns one unless the pool is full.
 */
package unnamed;

import java.util.ArrayDeque;

public class DigestPool {

    int maxSize;
    PoolItemFactory factory;
    ArrayDeque<Object> items = new ArrayDeque<>();

    public DigestPool(int maxSize, PoolItemFactory factory) {
        this.maxSize = maxSize;
        this.factory = factory;
    }

    public synchronized Object acquire() {
        // Items are popped from the front, so the most recently released item comes back first; an
        // empty pool calls the factory.
        return items.isEmpty() ? factory.create() : items.pop();
    }

    public synchronized void release(Object item) {
        // With maxSize 2 and two items stored, a third release simply drops its item.
        if (items.size() < maxSize) {
            items.push(item);
        }
    }
}
