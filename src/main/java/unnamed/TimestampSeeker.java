/*
 * Searches media input for a target timestamp and is told when seeking ends.
 */
package unnamed;

public interface TimestampSeeker {

    TimestampResult searchForTimestamp(MediaInput input, long targetTimestamp);

    void onSeekFinished();
}
