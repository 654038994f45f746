/*
 * Keeps signatures in a map that preserves insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class SignatureTable {

    public final Map signatures = new LinkedHashMap<>();
}
