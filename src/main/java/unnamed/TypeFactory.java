/*
 * Builds a flexible type, or returns the lower bound alone when both bounds are the same object.
 */
package unnamed;

public final class TypeFactory {

    public static UnwrappedType flexibleType(SimpleType lower, SimpleType upper) {
        return lower == upper ? lower : new FlexibleType(lower, upper);
    }
}
