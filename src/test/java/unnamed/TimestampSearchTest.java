/*
 * Builds stream packs byte by byte and checks the result type, offset and timestamp that a
 * TaggedHolder's timestamp search returns for a target.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class TimestampSearchTest {

    TaggedHolder holder = new TaggedHolder(new TimestampConverter());
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    // 16-byte pack header (SCR in 90 kHz ticks), optional system header, a PES packet hiding a fake start code.
    void pack(long scr, int marker, boolean system) {
        out.writeBytes(new byte[] {0, 0, 1, -70, (byte) (0x40 | marker | (scr >> 27 & 0x38) | (scr >> 28 & 3)),
                (byte) (scr >> 20), (byte) ((scr >> 12 & 0xF8) | 4 | (scr >> 13 & 3)), (byte) (scr >> 5),
                (byte) ((scr << 3 & 0xF8) | 4), 1, 1, -119, -61, -6, -1, -1});
        if (system) {
            out.writeBytes(new byte[] {0, 0, 1, -69, 0, 3, 1, 2, 3});
        }
        out.writeBytes(new byte[] {0, 0, 1, -32, 0, 5, 0, 0, 1, -70, 0});
    }

    /**
     * The input reports positions 1000 past the array index, so each result offset reads as 1000 +
     * index.
     */
    String search(int start, long target) {
        byte[] data = out.toByteArray();
        var r = holder.searchForTimestamp(new MediaInput() {
            public long getPosition() {
                return 1000 + start;
            }

            public long getLength() {
                return 1000 + data.length;
            }

            public void peekFully(byte[] to, int offset, int length) {
                System.arraycopy(data, start, to, offset, length);
            }
        }, target);
        return r.type + " " + r.offset + " " + r.timestamp;
    }

    /**
     * With the system header, the first pack is 36 bytes and the others 27. Packs therefore start
     * at 0, 36 and 63 and end at 90, with clock values of 0, 1 s and 2 s.
     */
    void packs() {
        pack(0, 4, true);
        pack(90000, 4, false);
        pack(180000, 4, false);
        out.writeBytes(new byte[3]);
    }

    @Test
    public void findsPackAtTarget() {
        packs();
        assertTrue(search(0, 1050000L).startsWith("0 1040 "));
        holder.onSeekFinished();
        assertEquals(0, ((ParsableBytes) holder.second).limit);
    }

    @Test
    public void resultTypes() {
        packs();
        assertTrue(search(0, 500000L).startsWith("0 1004 "));
        // From 36, the first timestamp found already exceeds the target, giving -1 with the search
        // start as the offset.
        assertEquals("-1 1036 1000000", search(36, 500000L));
        // Every timestamp is below the target, giving -2 at 1090, just past the last pack.
        assertEquals("-2 1090 2000000", search(0, 9000000L));
        out.reset();
        out.writeBytes(new byte[40]);
        assertEquals("-3 -1 " + -9223372036854775807L, search(0, 0L));
    }

    @Test
    public void readsScrBitsAndSkipsBadMarkers() {
        pack(0, 0, false);
        pack(0x123456789L, 4, false);
        // The pack with a zero marker is skipped. 0x123456789 ticks times 100/9 gives 54296870500
        // microseconds, and the offset is again the search start.
        assertEquals("-1 1000 54296870500", search(0, 0L));
    }
}
