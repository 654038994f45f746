/*
 * Keeps a mutable int position.
 */
package unnamed;

public class FullSpanEntry {

    public int position;

    public FullSpanEntry(int position) {
        this.position = position;
    }
}
