/*
 * Returns an array's first element, and throws NoSuchElementException on an empty array instead of
 * an index error.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ArrayHelpers {

    public static Object first(Object[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return array[0];
    }
}
