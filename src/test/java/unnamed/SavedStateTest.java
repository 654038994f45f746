/*
 * Covers a saved-state controller and its registry, reached as ctl and reg over one
 * SavedStateRegistryState. The tests cover save, restore, single consumption, recreation requests
 * and the order rules these enforce.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {
    OwnerLifecycle life = new OwnerLifecycle();
    SavedStateRegistryState state = new SavedStateRegistryState(() -> life);
    TaggedHolder ctl = new TaggedHolder(state, 21), reg = (TaggedHolder) ctl.second;

    String error(org.junit.function.ThrowingRunnable r) {
        return assertThrows(RuntimeException.class, r).getMessage();
    }

    @Test
    public void controllerSavesAndRestores() {
        TaggedHolder other = new TaggedHolder(new SavedStateRegistryState(() -> life), 21), r = (TaggedHolder) other.second;
        Bundle out = new Bundle();
        other.performSave(out);
        assertTrue(out.isEmpty());
        r.registerSavedStateProvider("a", Bundle::new);
        r.registerSavedStateProvider("b", Bundle::new);
        // With providers a and b registered on the second registry, this save yields the bundle
        // that ctl restores.
        other.performSave(out);
        ctl.performRestore(out);
        assertNotNull(reg.consumeRestoredStateForKey("a"));
        // Restored state is handed out once per key.
        assertNull(reg.consumeRestoredStateForKey("a"));
        ctl.performSave(out = new Bundle());
        // b was restored but never consumed, so it is carried into the next save even though reg
        // has no provider for it. The consumed a is dropped.
        assertEquals(java.util.Set.of("b"), out.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key").keySet());
    }

    @Test
    public void registryRecreatesAndFinds() {
        reg.runOnNextRecreation();
        // runOnNextRecreation registers a provider under the Restarter key whose saved
        // classes_to_restore lists AutoRecreated.
        assertEquals("[unnamed.AutoRecreated]", state.providers.get("androidx.savedstate.Restarter")
                .saveState().get("classes_to_restore") + "");
        assertNull(reg.findSavedStateHandlesProvider());
        StateProvider handles = Bundle::new;
        reg.registerSavedStateProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", handles);
        assertSame(handles, reg.findSavedStateHandlesProvider());
    }

    @Test
    public void rules() {
        error(() -> reg.consumeRestoredStateForKey("a"));
        // Restoring with null is allowed once; a second restore fails.
        ctl.performRestore(null);
        assertTrue(error(() -> ctl.performRestore(null)).contains("already"));
        life.currentState = LifecycleStage.STARTED;
        // Once the lifecycle is STARTED, the message ends with that state.
        assertTrue(error(() -> ctl.performRestore(null)).endsWith("STARTED"));
        reg.registerSavedStateProvider("k", Bundle::new);
        error(() -> reg.registerSavedStateProvider("k", Bundle::new));
        state.allowingSavingState = false;
        // With saving disallowed, asking for recreation throws.
        error(reg::runOnNextRecreation);
    }
}
