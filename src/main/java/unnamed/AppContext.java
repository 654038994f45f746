/*
 * Keeps the HostComponent it is given in a final field, so it never changes after construction.
 */
package unnamed;

public class AppContext {
    public final HostComponent host;

    public AppContext(HostComponent host) {
        this.host = host;
    }
}
