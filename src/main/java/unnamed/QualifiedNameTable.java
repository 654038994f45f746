/*
 * Wraps a raw list of names and keeps the passed list itself.
 */
package unnamed;

import java.util.List;

public class QualifiedNameTable {

    public final List names;

    public QualifiedNameTable(List names) {
        this.names = names;
    }
}
