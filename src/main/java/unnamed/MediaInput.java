/*
 * Random-access media input: its position, its total length, and a peek that fills a byte range.
 */
package unnamed;

public interface MediaInput {

    long getPosition();

    long getLength();

    void peekFully(byte[] target, int offset, int length);
}
