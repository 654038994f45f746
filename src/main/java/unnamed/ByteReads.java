/*
 * Reads four bytes as one big-endian int and moves no position.
 */
package unnamed;

public final class ByteReads {

    public static int peekInt(byte[] data, int position) {
        // Bytes 00 00 01 02 give 258; masking with 0xFF keeps negative bytes from sign-extending.
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8
                | (data[position + 3] & 0xFF);
    }
}
