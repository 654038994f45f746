/*
 * Converts 90 kHz clock ticks to microseconds.
 */
package unnamed;

public class TimestampConverter {

    public long adjustTimestamp(long ticks90kHz) {
        // Multiplying before dividing keeps precision: 90000 ticks gives 9000000 / 9 = 1000000.
        return ticks90kHz * 100L / 9L;
    }
}
