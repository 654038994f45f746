package unnamed;

/** A type argument; a star is out, with the parameter's bound as type. */
public class TypeProjection implements TypeArgumentMarker {

    public final UnwrappedType type;
    public final Variance variance;
    public final boolean star;

    public TypeProjection(UnwrappedType type, Variance variance, boolean star) {
        this.type = type;
        this.variance = variance;
        this.star = star;
    }
}
