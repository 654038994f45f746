/*
 * Immutable rigid type built from a constructor, argument projections, a nullable flag and
 * attributes; a change of nullability produces a new instance.
 */
package unnamed;

import java.util.List;

/** A rigid type; it is also its own argument list. */
public class SimpleType extends UnwrappedType implements SimpleTypeMarker, TypeArgumentListMarker {

    public final TypeConstructor constructor;
    public final List<TypeProjection> arguments;
    public final boolean nullable;
    public final TypeAttributes attributes;

    public SimpleType(TypeConstructor constructor, List<TypeProjection> arguments, boolean nullable, TypeAttributes attributes) {
        this.constructor = constructor;
        this.arguments = arguments;
        this.nullable = nullable;
        this.attributes = attributes;
    }

    /**
     * Returns this when the flag already matches, so identity checks such as
     * TypeFactory.flexibleType's see the same object; otherwise the copy shares constructor,
     * arguments and attributes.
     */
    public SimpleType withNullability(boolean nullable) {
        return nullable == this.nullable ? this : new SimpleType(constructor, arguments, nullable, attributes);
    }
}
