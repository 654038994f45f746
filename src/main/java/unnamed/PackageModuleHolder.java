/*
 * Holds a public, mutable list of packages.
 */
package unnamed;

import java.util.List;

public class PackageModuleHolder {
    public List packages;
}
