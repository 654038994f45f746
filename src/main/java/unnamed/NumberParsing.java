/*
 * Parses a decimal int, returning null instead of throwing when parsing fails or the value
 * overflows.
 */
package unnamed;

public final class NumberParsing {
    public static Integer toIntOrNull(String s) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
