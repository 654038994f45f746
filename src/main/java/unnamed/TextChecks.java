/*
 * String checks: case-insensitive equality that tolerates null, and prefix matching with optional
 * case folding.
 */
package unnamed;

public final class TextChecks {
    /**
     * Two nulls are equal; exactly one null is not.
     */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * s must not be null; a prefix longer than s gives false instead of throwing.
     */
    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
