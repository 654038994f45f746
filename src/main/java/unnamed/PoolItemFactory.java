/*
 * Creates pool items by tag: tag 29 gives a DigestHolder, and any other tag throws.
 */
package unnamed;

public class PoolItemFactory {

    int tag;

    public PoolItemFactory(int tag) {
        this.tag = tag;
    }

    public Object create() {
        if (tag == 29) {
            return new DigestHolder();
        }
        throw new IllegalArgumentException("tag " + tag);
    }
}
