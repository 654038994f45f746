/*
 * Holds the internal and singleton module lists built for one package.
 */
package unnamed;

import java.util.List;

public class ModuleLists {
    public final List internalModules;
    public final List singletonModules;

    public ModuleLists(List internalModules, List singletonModules) {
        this.internalModules = internalModules;
        this.singletonModules = singletonModules;
    }
}
