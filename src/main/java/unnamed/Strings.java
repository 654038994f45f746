/*
 * Joins the given parts into one string with no separator.
 */
package unnamed;

public final class Strings {

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
