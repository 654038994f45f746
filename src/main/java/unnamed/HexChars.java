/*
 * Lowercase hex digit characters and a shared 64-char buffer.
 */
package unnamed;

public final class HexChars {

    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] BUFFER = new char[64];
}
