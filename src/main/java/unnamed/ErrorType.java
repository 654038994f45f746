/*
 * A type marking an error. It has no arguments, empty attributes, a kind and detail strings, and
 * can be nullable or not.
 */
package unnamed;

import java.util.Collections;

public class ErrorType extends SimpleType {

    public final ErrorTypeKind kind;
    public final String[] details;

    public ErrorType(TypeConstructor constructor, ErrorTypeKind kind, String[] details, boolean nullable) {
        super(constructor, Collections.emptyList(), nullable, TypeAttributes.EMPTY);
        this.kind = kind;
        this.details = details;
    }

    @Override
    public SimpleType withNullability(boolean nullable) {
        // The same nullability returns this; otherwise a copy with the same constructor, kind and
        // details is made.
        return nullable == this.nullable ? this : new ErrorType(constructor, kind, details, nullable);
    }
}
