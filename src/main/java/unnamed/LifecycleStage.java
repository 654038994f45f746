/*
 * Five lifecycle stages, DESTROYED first; OwnerLifecycle starts at INITIALIZED.
 */
package unnamed;

public enum LifecycleStage {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
