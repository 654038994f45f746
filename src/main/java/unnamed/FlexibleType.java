/*
 * A type that lies between a lower and an upper SimpleType bound; ErrorTypes and FlexibleTypes
 * read both bounds.
 */
package unnamed;

public class FlexibleType extends UnwrappedType {

    public final SimpleType lowerBound;
    public final SimpleType upperBound;

    public FlexibleType(SimpleType lowerBound, SimpleType upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }
}
