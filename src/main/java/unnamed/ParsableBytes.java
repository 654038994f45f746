/*
 * A byte array read forward from position toward limit. None of the reads or moves check bounds,
 * so callers check bytesLeft first.
 */
package unnamed;

public class ParsableBytes {

    public byte[] data = EmptyArrays.BYTES;
    public int position;
    public int limit;

    public void resetWithSize(int size) {
        // Keeps the current array when it is big enough, so its old contents stay; the initial
        // empty array always forces a new one for any size above zero.
        resetWithData(data.length < size ? new byte[size] : data, size);
    }

    public void resetWithData(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Java evaluates left to right, so the first byte is the high one: 01 02 reads as 258.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }
}
