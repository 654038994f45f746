/*
 * Gives access to an owner's OwnerLifecycle.
 */
package unnamed;

public interface HasLifecycle {

    OwnerLifecycle getLifecycle();
}
