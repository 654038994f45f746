/*
 * Holds a connection's StreamPair and a completion flag, and hands the same pair to
 * newWebSocketStreams.
 */
package unnamed;

import java.io.IOException;

public class ExchangeHandle {
    public final StreamPair streams;
    public boolean complete;

    public ExchangeHandle(StreamPair streams) {
        this.streams = streams;
    }

    public StreamPair newWebSocketStreams() {
        return streams;
    }

    public void bodyComplete(boolean responseDone, boolean requestDone, IOException e) {
        // Each call overwrites the flag: it is true only when both sides are done, and the
        // exception is not recorded.
        complete = responseDone && requestDone;
    }
}
