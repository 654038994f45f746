package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public final class CollectionHelpers {

    // prefix, postfix and transform may be null; mask is the caller's default-argument mask.
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        StringBuilder builder = new StringBuilder(prefix == null ? "" : prefix);
        String between = "";
        for (Object item : items) {
            builder.append(between).append(transform == null ? item : transform.invoke(item));
            between = separator.toString();
        }
        return builder.append(postfix == null ? "" : postfix).toString();
    }

    public static Object single(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        if (list.size() > 1) {
            throw new IllegalArgumentException("List has more than one element.");
        }
        return list.get(0);
    }
}
