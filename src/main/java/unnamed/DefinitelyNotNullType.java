/*
 * Wraps a SimpleType as always non-nullable while keeping the original's constructor, arguments
 * and attributes.
 */
package unnamed;

public class DefinitelyNotNullType extends SimpleType {

    public final SimpleType original;

    public DefinitelyNotNullType(SimpleType original) {
        super(original.constructor, original.arguments, false, original.attributes);
        this.original = original;
    }

    @Override
    public SimpleType withNullability(boolean nullable) {
        // Asking for nullable hands back the original made nullable, and asking for non-nullable
        // returns this same wrapper.
        return nullable ? original.withNullability(true) : this;
    }
}
