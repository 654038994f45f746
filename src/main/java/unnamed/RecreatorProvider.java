/*
 * Collects class names in insertion order without duplicates and, when asked to save state,
 * returns them as a string list under "classes_to_restore".
 */
package unnamed;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/** Saves the classes to create again on recreation. */
public class RecreatorProvider implements StateProvider {

    public final LinkedHashSet<String> classNames = new LinkedHashSet<>();

    public RecreatorProvider(TaggedHolder registry) {
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        // The set is copied into a new ArrayList, so names added later don't change a bundle
        // already returned.
        bundle.putStringArrayList("classes_to_restore", new ArrayList<>(classNames));
        return bundle;
    }
}
