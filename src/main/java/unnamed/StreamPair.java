/*
 * Pairs an input and an output stream; WebSocketSession reads frames from one and writes to the
 * other.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamPair {
    public final InputStream in;
    public final OutputStream out;

    public StreamPair(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }
}
