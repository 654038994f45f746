/*
 * Throws IllegalArgumentException with the message and never returns normally.
 */
package unnamed;

public final class Requirements {

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
