/*
 * Supplies a Bundle holding its state on request.
 */
package unnamed;

import android.os.Bundle;

public interface StateProvider {

    Bundle saveState();
}
