/*
 * Lifecycle owner that a saved-state registry is attached to.
 */
package unnamed;

public interface StateRegistryOwner extends HasLifecycle {}
