/*
 * Builds a Bundle from Kotlin pairs, each with a String key, and stores every value as either
 * Serializable or Parcelable.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import java.io.Serializable;
import kotlin.Pair;

public final class Bundles {

    public static Bundle bundleOf(Pair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            // Null passes this first test and is stored as a null Serializable. A value that is
            // both Serializable and Parcelable goes in as Serializable, because that type is
            // tested first.
            if (value == null || value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else {
                throw new IllegalArgumentException("Illegal value type for " + key);
            }
        }
        return bundle;
    }
}
