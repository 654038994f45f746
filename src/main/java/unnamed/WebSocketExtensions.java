/*
 * Holds WebSocket extension parameters as given: a deflate flag, client and server window bits,
 * the two no-context-takeover flags and a flag for unexpected values.
 */
package unnamed;

public class WebSocketExtensions {
    public boolean perMessageDeflate;
    /**
     * The window-bit fields are boxed and may be null, unlike the boolean flags.
     */
    public Integer clientMaxWindowBits;
    public boolean clientNoContextTakeover;
    public Integer serverMaxWindowBits;
    public boolean serverNoContextTakeover;
    public boolean unexpectedValues;

    public WebSocketExtensions(boolean deflate, Integer clientBits, boolean clientNoTakeover, Integer serverBits,
            boolean serverNoTakeover, boolean unexpected) {
        perMessageDeflate = deflate;
        clientMaxWindowBits = clientBits;
        clientNoContextTakeover = clientNoTakeover;
        serverMaxWindowBits = serverBits;
        serverNoContextTakeover = serverNoTakeover;
        unexpectedValues = unexpected;
    }
}
