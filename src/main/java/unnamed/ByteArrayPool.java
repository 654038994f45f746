/*
 * Hands out byte arrays by requested size and takes them back through release.
 */
package unnamed;

public interface ByteArrayPool {

    byte[] get(int size);

    void release(byte[] array);
}
