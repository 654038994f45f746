/*
 * Carries a producer listener and a string map of extras; putOriginExtra stores origin and
 * subcategory under "origin" and "origin_sub", overwriting earlier values.
 */
package unnamed;

import java.util.HashMap;

public class ProducerContext {

    public final ProducerListener listener;
    public final HashMap<String, String> extras = new HashMap<>();

    public ProducerContext(ProducerListener listener) {
        this.listener = listener;
    }

    public void putOriginExtra(String origin, String subcategory) {
        extras.put("origin", origin);
        extras.put("origin_sub", subcategory);
    }
}
