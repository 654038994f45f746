/*
 * Creates the two module lists, internal and singleton, for a ReactApplicationContext.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public interface ModulePackage {
    List createInternalModules(ReactApplicationContext context);

    List createSingletonModules(ReactApplicationContext context);
}
