/*
 * A synchronized first-fit pool: get returns the first freed array at least as long as asked,
 * which may be longer.
 */
package unnamed;

import java.util.ArrayList;

/** Hands out released arrays again before it makes new ones. */
public class GenericByteArrayPool implements ByteArrayPool {

    private final ArrayList<byte[]> free = new ArrayList<>();

    public synchronized byte[] get(int size) {
        for (int i = 0; i < free.size(); i++) {
            // With free arrays of lengths 4 and 16, get(8) returns the 16-byte array, so callers
            // must use their own size, not its length.
            if (free.get(i).length >= size) {
                return free.remove(i);
            }
        }
        return new byte[size];
    }

    public synchronized void release(byte[] array) {
        free.add(array);
    }
}
