/*
 * A flexible type counts as an error if either of its bounds is an error; otherwise only ErrorType
 * counts.
 */
package unnamed;

public final class ErrorTypes {

    public static boolean isError(UnwrappedType type) {
        if (type instanceof FlexibleType) {
            return isError(((FlexibleType) type).lowerBound) || isError(((FlexibleType) type).upperBound);
        }
        return type instanceof ErrorType;
    }
}
