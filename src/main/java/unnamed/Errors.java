/*
 * Helpers that always throw, with messages built from the arguments.
 */
package unnamed;

import kotlin.reflect.KClass;

public final class Errors {

    /**
     * Mutates the caller's builder: "bad" plus a class yields "bad, " followed by that class's
     * text.
     */
    public static void illegalStateWithClass(StringBuilder message, KClass type) {
        throw new IllegalStateException(message.append(", ").append(type).toString());
    }

    public static void illegalStateWithValue(String message, Object value) {
        throw new IllegalStateException(message + value);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }
}
