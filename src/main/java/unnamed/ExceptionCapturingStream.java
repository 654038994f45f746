/*
 * Turns an IOException from the wrapped stream into end of stream (-1) and keeps it, so callers
 * can check it afterwards.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class ExceptionCapturingStream extends InputStream {

    InputStream in;
    public IOException exception;

    public ExceptionCapturingStream(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() {
        try {
            return in.read();
        } catch (IOException e) {
            // InputStream's default bulk reads call read(), so they stop here too and record the
            // failure.
            exception = e;
            return -1;
        }
    }
}
