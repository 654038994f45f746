/*
 * A plain HashMap of objects created with an initial capacity.
 */
package unnamed;

import java.util.HashMap;

public class SmallMap extends HashMap<Object, Object> {

    public SmallMap(int capacity) {
        super(capacity);
    }
}
