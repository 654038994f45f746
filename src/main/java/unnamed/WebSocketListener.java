/*
 * Session callbacks for opening with the handshake response, for each text message, and for
 * failure.
 */
package unnamed;

public interface WebSocketListener {
    void onOpen(WebSocketSession session, HttpResponse response);

    void onMessage(WebSocketSession session, String text);

    void onFailure(WebSocketSession session, Exception e, HttpResponse response);
}
