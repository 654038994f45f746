/*
 * Throws IllegalStateException with the given message every time.
 */
package unnamed;

public final class Failures {

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
