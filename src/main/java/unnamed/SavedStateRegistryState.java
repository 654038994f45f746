/*
 * Holds shared state for a saved-state registry: providers by key in registration order, a lock,
 * attach and restore flags, the restored bundle and a saving switch that starts true.
 */
package unnamed;

import android.os.Bundle;
import java.util.LinkedHashMap;

public class SavedStateRegistryState {

    public final StateRegistryOwner owner;
    public final LockObject lock = new LockObject();
    public final LinkedHashMap<String, StateProvider> providers = new LinkedHashMap<>();
    public boolean attached;
    public boolean restored;
    public Bundle restoredState;
    public boolean allowingSavingState = true;

    public SavedStateRegistryState(StateRegistryOwner owner) {
        this.owner = owner;
    }

    public void performAttach() {
        // Any other stage throws IllegalArgumentException before attached is set.
        if (owner.getLifecycle().currentState != LifecycleStage.INITIALIZED) {
            Requirements.illegalArgument("Attach only while the owner is INITIALIZED");
        }
        attached = true;
    }
}
