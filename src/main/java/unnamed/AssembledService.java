/*
 * Groups a lock object, a component, settings, a provided dependency and a javax.inject Provider
 * in final fields. The constructor only stores them and checks none of them for null.
 */
package unnamed;

import javax.inject.Provider;

public class AssembledService {
    public final LockObject lock;
    public final DefaultComponent component;
    public final DefaultSettings settings;
    public final ProvidedDependency dependency;
    public final Provider provider;

    public AssembledService(LockObject lock, DefaultComponent component, DefaultSettings settings,
            ProvidedDependency dependency, Provider provider) {
        this.lock = lock;
        this.component = component;
        this.settings = settings;
        this.dependency = dependency;
        this.provider = provider;
    }
}
