/*
 * Reads the nested Bundle stored under the key; Android returns null when no such Bundle is there.
 */
package unnamed;

import android.os.Bundle;

public final class BundleReader {

    public static Bundle getBundle(String key, Bundle bundle) {
        return bundle.getBundle(key);
    }
}
