/*
 * Receives a named value to record.
 */
package unnamed;

public interface TraceLogger {
    void log(String name, Object value);
}
