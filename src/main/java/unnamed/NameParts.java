/*
 * A name split into package parts and class parts, with a flag for local names.
 */
package unnamed;

import java.util.List;

public class NameParts {

    public final List packageParts;
    public final List classParts;
    public final boolean isLocal;

    public NameParts(List packageParts, List classParts, boolean isLocal) {
        this.packageParts = packageParts;
        this.classParts = classParts;
        this.isLocal = isLocal;
    }
}
