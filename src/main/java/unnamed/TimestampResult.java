/*
 * Immutable outcome of a timestamp search: the timestamp found, an offset and a result type code.
 */
package unnamed;

/** Type -1 overestimated, 0 in range, -2 underestimated, -3 nothing found. */
public class TimestampResult {

    /**
     * Shared result for a search that found nothing, with offset -1 and type -3.
     */
    public static final TimestampResult NO_TIMESTAMP_IN_RANGE = new TimestampResult(-9223372036854775807L, -1L, -3);

    public final long timestamp;
    public final long offset;
    public final int type;

    public TimestampResult(long timestamp, long offset, int type) {
        this.timestamp = timestamp;
        this.offset = offset;
        this.type = type;
    }
}
