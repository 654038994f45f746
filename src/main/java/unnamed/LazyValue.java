/*
 * Runs its Function0 under the object's lock, so concurrent first callers still get one result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Creates its value once, on the first getValue(). */
public class LazyValue {

    private Function0 initializer;
    private Object value;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            // Cleared only after invoke returns, so a throwing initializer is tried again on the
            // next call.
            initializer = null;
        }
        return value;
    }
}
