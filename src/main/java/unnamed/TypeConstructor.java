/*
 * Describes a type's head by its kind, its type parameters and its supertypes; TypeSystemOps
 * answers kind, parameter and supertype questions from these fields.
 */
package unnamed;

import java.util.List;

/** An integer literal's supertypes are its possible types. */
public class TypeConstructor implements TypeConstructorMarker {

    /**
     * TypeSystemOps counts CLASS, ANY and NOTHING as class constructors and reads a
     * TYPE_VARIABLE's supertypes as its bounds.
     */
    public enum Kind {
        CLASS, ANY, NOTHING, INTEGER_LITERAL, INTERSECTION, TYPE_VARIABLE, CAPTURED
    }

    public final Kind kind;
    public final List<TypeParameter> parameters;
    public final List<UnwrappedType> supertypes;

    public TypeConstructor(Kind kind, List<TypeParameter> parameters, List<UnwrappedType> supertypes) {
        this.kind = kind;
        this.parameters = parameters;
        this.supertypes = supertypes;
    }
}
