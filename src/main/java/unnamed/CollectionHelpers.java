/*
 * Two list helpers. joinToString builds one string from any Iterable, and single extracts the one
 * element a list must hold.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public final class CollectionHelpers {

    // transform may be null.
    public static String joinToString(Iterable items, CharSequence separator, Function1 transform) {
        StringBuilder builder = new StringBuilder();
        // The separator goes before every item except the first: items 1, 2, 3 with ", " give "1,
        // 2, 3", and no items give "".
        String between = "";
        for (Object item : items) {
            // Without a transform the item itself is appended, so a null item appears as "null".
            builder.append(between).append(transform == null ? item : transform.invoke(item));
            between = separator.toString();
        }
        return builder.toString();
    }

    public static Object single(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        // Exactly one element passes; two or more throw IllegalArgumentException, and empty throws
        // NoSuchElementException above.
        if (list.size() > 1) {
            throw new IllegalArgumentException("List has more than one element.");
        }
        return list.get(0);
    }
}
