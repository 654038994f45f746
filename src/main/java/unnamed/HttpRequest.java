/*
 * A request holding only its final WebUrl.
 */
package unnamed;

public class HttpRequest {
    public final WebUrl url;

    public HttpRequest(WebUrl url) {
        this.url = url;
    }
}
