/*
 * Wraps a raw list of strings and keeps the passed list itself.
 */
package unnamed;

import java.util.List;

public class StringTable {

    public final List strings;

    public StringTable(List strings) {
        this.strings = strings;
    }
}
