/*
 * Hooks a type checker calls back into: comparing constructors, choosing a supertype policy,
 * recording supertype constructors, intersecting and normalizing types, validating and inspecting
 * rigid and flexible types, and answering questions about identical arguments, stubs, integer
 * literal types and recursive bounds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public interface TypeCheckerContext {

    boolean areEqualTypeConstructors(TypeConstructorMarker left, TypeConstructorMarker right);
    SupertypesPolicy substitutionSupertypePolicy(RigidTypeMarker t);
    void recordSupertypeConstructor(RigidTypeMarker t, TypeConstructorMarker c);
    UnwrappedType intersectTypes(ArrayList types);
    TypeMarker normalizeType(TypeMarker t);
    boolean identicalArguments(RigidTypeMarker left, RigidTypeMarker right);
    void checkRigidType(RigidTypeMarker t);
    void inspectRigid(RigidTypeMarker t);
    void inspectFlexible(TypeMarker t);
    boolean isStubType(RigidTypeMarker t);
    Set possibleIntegerTypes(RigidTypeMarker t);
    boolean hasRecursiveBounds(TypeParameterMarker p, TypeConstructorMarker c);
}
