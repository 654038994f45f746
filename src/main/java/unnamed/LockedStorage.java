package unnamed;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public class LockedStorage {

    public final String name;
    public final LockObject lock = new LockObject();

    public LockedStorage(String name) {
        this.name = name;
    }

    // Computes each key once, under the lock, and remembers the result (null too).
    public Function1 memoizedFunction(Function1 compute) {
        HashMap values = new HashMap<>();
        return key -> {
            synchronized (lock) {
                if (!values.containsKey(key)) {
                    values.put(key, compute.invoke(key));
                }
                return values.get(key);
            }
        };
    }
}
