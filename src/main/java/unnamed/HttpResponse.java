/*
 * A response's status code, headers and optional exchange; closing the response closes only the
 * exchange's input stream.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public class HttpResponse implements Closeable {
    public final int code;
    public final HeaderList headers;
    public final ExchangeHandle exchange;

    public HttpResponse(int code, HeaderList headers, ExchangeHandle exchange) {
        this.code = code;
        this.headers = headers;
        this.exchange = exchange;
    }

    @Override
    public void close() throws IOException {
        // A response without an exchange has nothing to close.
        if (exchange != null) {
            exchange.streams.in.close();
        }
    }
}
