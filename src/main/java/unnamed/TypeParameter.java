/*
 * A type parameter with a variance and a mutable list of upper bounds, filled after construction
 * and scanned by TypeSystemOps.hasRecursiveBounds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Its type variable's constructor takes upperBounds as supertypes. */
public class TypeParameter implements TypeParameterMarker {

    public final Variance variance;
    public final List<UnwrappedType> upperBounds = new ArrayList<>();

    public TypeParameter(Variance variance) {
        this.variance = variance;
    }

    @Override
    public Variance getVariance() {
        return variance;
    }
}
