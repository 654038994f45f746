/*
 * Returns the upper bound of a flexible type, or the type itself cast to SimpleType.
 */
package unnamed;

public final class FlexibleTypes {

    public static SimpleType upperIfFlexible(UnwrappedType type) {
        return type instanceof FlexibleType ? ((FlexibleType) type).upperBound : (SimpleType) type;
    }
}
