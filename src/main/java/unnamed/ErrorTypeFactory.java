/*
 * Makes non-nullable error types, each with a fresh CLASS-kind constructor.
 */
package unnamed;

import java.util.Collections;

public final class ErrorTypeFactory {

    public static ErrorType createErrorType(ErrorTypeKind kind, String... details) {
        // A new constructor per call means two error types never share one constructor instance.
        TypeConstructor constructor = new TypeConstructor(TypeConstructor.Kind.CLASS, Collections.emptyList(), Collections.emptyList());
        return new ErrorType(constructor, kind, details, false);
    }
}
