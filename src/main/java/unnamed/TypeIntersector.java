/*
 * Intersects simple types into a single type with an INTERSECTION constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TypeIntersector {

    public static final TypeIntersector INSTANCE = new TypeIntersector();

    public SimpleType intersect(List<SimpleType> types) {
        if (types.size() == 1) {
            return types.get(0);
        }
        // The members become the constructor's supertypes in a new list; the result has no
        // parameters and no arguments.
        TypeConstructor constructor = new TypeConstructor(TypeConstructor.Kind.INTERSECTION, Collections.emptyList(), new ArrayList<>(types));
        // Nullable only when every member is: a nullable and a non-null member give non-null, and
        // an empty list gives nullable because allMatch holds on empty.
        return new SimpleType(constructor, Collections.emptyList(), types.stream().allMatch(type -> type.nullable), TypeAttributes.EMPTY);
    }
}
