/*
 * String scanning and closing helpers. The range helpers take a start and an exclusive end, and
 * return positions within them.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class HttpUtil {
    public static final String CLIENT_NAME = "HttpClient";
    private static final String SPACES = " \t\n\r\f";

    public static void closeQuietly(Closeable c) {
        try {
            // Only IOException is swallowed; other exceptions still propagate.
            c.close();
        } catch (IOException ignored) {
        }
    }

    public static int delimiterOffset(String s, char c, int start, int end) {
        int i = s.indexOf(c, start);
        // The search runs from start and the result is clamped: "a=b;c", ';', 0, 2 finds 3 and
        // returns 2.
        return i < 0 || i > end ? end : i;
    }

    /**
     * Spaces, tabs, line breaks and form feeds are skipped: for " ab " over 0..4 this gives 1 and
     * lastNonWhitespace gives 3, the exclusive end of "ab".
     */
    public static int firstNonWhitespace(int start, int end, String s) {
        while (start < end && SPACES.indexOf(s.charAt(start)) >= 0) {
            start++;
        }
        return start;
    }

    public static int lastNonWhitespace(int start, int end, String s) {
        while (end > start && SPACES.indexOf(s.charAt(end - 1)) >= 0) {
            end--;
        }
        return end;
    }
}
