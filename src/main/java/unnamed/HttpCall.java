/*
 * An HTTP call; HttpCallback receives it with each outcome.
 */
package unnamed;

public interface HttpCall {
}
