/*
 * Null-tolerant equality: two nulls are equal.
 */
package unnamed;

import java.util.Objects;

public final class ObjectUtils {

    public static boolean areEqual(Object left, Object right) {
        return Objects.equals(left, right);
    }
}
