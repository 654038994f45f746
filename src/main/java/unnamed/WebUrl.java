/*
 * Parses a URL and renders a form that keeps only the scheme, the host and any explicit port.
 */
package unnamed;

import java.net.URI;

public class WebUrl {
    public final URI uri;

    public WebUrl(String url) {
        uri = URI.create(url);
    }

    public String redact() {
        // The port appears only when given, since getPort returns -1 otherwise.
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() < 0 ? "" : ":" + uri.getPort()) + "/...";
    }
}
