/*
 * Reads a clock value from a pack header's six bytes without moving the reader's position.
 */
package unnamed;

public final class PackHeaders {

    /** The 33-bit SCR of the MPEG-2 pack header at the position, or -9223372036854775807L. */
    public static long readScrValue(ParsableBytes bytes) {
        // Fewer than six bytes left gives the same -9223372036854775807L value as a failed marker
        // check.
        if (bytes.bytesLeft() < 6) {
            return -9223372036854775807L;
        }
        byte[] d = bytes.data;
        int p = bytes.position;
        // Requires the top two bits 01 in the first byte and the marker bits set in bytes 2, 4 and
        // 5.
        if ((d[p] & 0xC4) != 0x44 || (d[p + 2] & 4) == 0 || (d[p + 4] & 4) == 0 || (d[p + 5] & 1) == 0) {
            return -9223372036854775807L;
        }
        // Joins 3+2+8+5+2+8+5 bits from bytes 0 to 4 into 33 bits, using longs so that shifts past
        // bit 31 keep their bits.
        return (d[p] & 0x38L) << 27 | (d[p] & 3L) << 28 | (d[p + 1] & 0xFFL) << 20 | (d[p + 2] & 0xF8L) << 12
                | (d[p + 2] & 3L) << 13 | (d[p + 3] & 0xFFL) << 5 | (d[p + 4] & 0xF8L) >> 3;
    }
}
