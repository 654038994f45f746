package unnamed;

/** The lifecycle stage an owner is in. */
public class OwnerLifecycle {

    public LifecycleStage currentState = LifecycleStage.INITIALIZED;
}
