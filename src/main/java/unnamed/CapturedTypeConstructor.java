/*
 * A CLASS-free type constructor for a captured projection. It keeps the projection, its capture
 * status and a lower type, and it derives its supertype list from the projection's variance at
 * construction.
 */
package unnamed;

import java.util.Collections;

public class CapturedTypeConstructor extends TypeConstructor implements CapturedTypeConstructorMarker {

    public final TypeProjection projection;
    public final CaptureStatus status;
    public final UnwrappedType lowerType;

    public CapturedTypeConstructor(TypeProjection projection, CaptureStatus status, UnwrappedType lowerType) {
        // Only an OUT_VARIANCE projection contributes its type, as a one-element third super
        // argument; any other variance passes an empty list.
        super(Kind.CAPTURED, Collections.emptyList(), projection.variance == Variance.OUT_VARIANCE
                ? Collections.singletonList(projection.type) : Collections.emptyList());
        this.projection = projection;
        this.status = status;
        this.lowerType = lowerType;
    }
}
