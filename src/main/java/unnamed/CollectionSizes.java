/*
 * Returns a Collection's real size, and a fixed 10 for any other Iterable.
 */
package unnamed;

import java.util.Collection;

public final class CollectionSizes {

    public static int sizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
