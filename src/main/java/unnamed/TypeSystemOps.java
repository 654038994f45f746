/*
 * Static helpers that answer type-system questions over the marker interfaces, mostly by casting
 * to SimpleType, FlexibleType, TypeConstructor or TypeProjection; those casts throw
 * ClassCastException for other implementations. Flexible types answer questions about arguments,
 * the nullable flag and attributes from their lower bound, while isNullableType looks at the upper
 * bound.
 */
package unnamed;

import static unnamed.TypeConstructor.Kind.*;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TypeSystemOps {

    /**
     * Flexible types stand for their lower bound; anything else must be a SimpleType.
     */
    static SimpleType lower(TypeMarker t) {
        return t instanceof FlexibleType ? ((FlexibleType) t).lowerBound : (SimpleType) t;
    }

    static boolean is(TypeConstructorMarker c, TypeConstructor.Kind kind) {
        return ((TypeConstructor) c).kind == kind;
    }

    /**
     * Depth-first: true when the lower bound's constructor is c by identity or any argument's type
     * mentions c, for example a List whose argument is a Map taking c.
     */
    static boolean mentions(UnwrappedType t, TypeConstructorMarker c) {
        return lower(t).constructor == c || lower(t).arguments.stream().anyMatch(a -> mentions(a.type, c));
    }

    public static SimpleType lowerBoundOf(FlexibleType t) {
        return t.lowerBound;
    }

    public static SimpleType upperBoundOf(FlexibleType t) {
        return t.upperBound;
    }

    /**
     * False for in-projections; otherwise true when the projected type isn't nullable, so out
     * String gives true and out String? gives false.
     */
    public static boolean isProjectionNotNull(CapturedTypeMarker t) {
        TypeProjection projection = capturedConstructorOf(t).projection;
        return projection.variance != Variance.IN_VARIANCE && !isNullableType(projection.type);
    }

    public static boolean isNothingConstructor(TypeConstructorMarker c) {
        return is(c, NOTHING);
    }

    public static TypeConstructor typeConstructorOf(RigidTypeMarker t) {
        return ((SimpleType) t).constructor;
    }

    public static CapturedTypeConstructor capturedConstructorOf(CapturedTypeMarker t) {
        return (CapturedTypeConstructor) typeConstructorOf(t);
    }

    public static SimpleType asSimpleType(TypeMarker t) {
        return t instanceof SimpleType ? (SimpleType) t : null;
    }

    public static DefinitelyNotNullType asDefinitelyNotNull(TypeMarker t) {
        return t instanceof DefinitelyNotNullType ? (DefinitelyNotNullType) t : null;
    }

    public static TypeProjection getArgument(TypeMarker t, int index) {
        return lower(t).arguments.get(index);
    }

    /**
     * CLASS, ANY and NOTHING count as classes; isDenotable reuses this.
     */
    public static boolean isClassConstructor(TypeConstructorMarker c) {
        return is(c, CLASS) || is(c, ANY) || is(c, NOTHING);
    }

    public static TypeVariance varianceOf(TypeArgumentMarker a) {
        return VarianceMapping.toTypeVariance(((TypeProjection) a).variance);
    }

    public static boolean isIntegerLiteralConstructor(TypeConstructorMarker c) {
        return is(c, INTEGER_LITERAL);
    }

    public static CapturedTypeMarker asCapturedTypeOf(TypeSystemContext cx, SimpleTypeMarker t) {
        return t instanceof CapturedTypeMarker ? (CapturedTypeMarker) t : null;
    }

    /**
     * Reads the lower bound's flag, so a flexible String..String? reports false here while
     * isNullableType reports true.
     */
    public static boolean isMarkedNullable(TypeMarker t) {
        return lower(t).nullable;
    }

    public static SupertypesPolicy supertypesPolicyFor(TypeSystemContext cx, RigidTypeMarker t) {
        // A type without arguments gets LOWER_IF_FLEXIBLE; any argument switches it to
        // SUBSTITUTE_ARGUMENTS.
        return argumentsCount(t) == 0 ? SupertypesPolicy.LOWER_IF_FLEXIBLE : SupertypesPolicy.SUBSTITUTE_ARGUMENTS;
    }

    public static TypeArgumentListMarker asArgumentList(RigidTypeMarker t) {
        return (SimpleType) t;
    }

    public static Set possibleIntegerTypesOf(TypeSystemContext cx, RigidTypeMarker t) {
        TypeConstructor c = typeConstructorOf(t);
        // Returns a new set on each call, holding an integer literal's supertypes in order, and an
        // empty set otherwise.
        return isIntegerLiteralConstructor(c) ? new LinkedHashSet<>(c.supertypes) : new LinkedHashSet<>();
    }

    public static UnwrappedType createFlexibleType(TypeSystemContext cx, SimpleTypeMarker lower, SimpleTypeMarker upper) {
        return TypeFactory.flexibleType((SimpleType) lower, (SimpleType) upper);
    }

    public static UnwrappedType withoutNullability(TypeMarker t) {
        FlexibleType f = asFlexibleType(t);
        // A flexible type gets both bounds made non-null and collapses to a single type when they
        // come back as the same object.
        return f == null ? withNullability((SimpleType) t, false) : TypeFactory.flexibleType(f.lowerBound.withNullability(false), f.upperBound.withNullability(false));
    }

    public static TypeMarker normalizeType(TypeSystemContext cx, TypeMarker t) {
        DefinitelyNotNullType d = asDefinitelyNotNull(t);
        // Unwraps a definitely-not-null type whose original is already not nullable, such as one
        // over String; one over a type variable with a nullable bound is kept.
        return d != null && !isNullableType(d.original) ? d.original : t;
    }

    public static UnwrappedType typeOfArgument(TypeSystemContext cx, TypeArgumentMarker a) {
        return ((TypeProjection) a).type;
    }

    public static void checkRigid(RigidTypeMarker t) {
        if (!(t instanceof SimpleType)) {
            Requirements.illegalArgument("Not rigid: " + t);
        }
    }

    public static int parametersCountOf(TypeConstructorMarker c) {
        return ((TypeConstructor) c).parameters.size();
    }

    public static boolean hasRecursiveBounds(TypeParameterMarker p, TypeConstructorMarker c) {
        // True when any upper bound mentions c, for example a bound Comparable<T> checked against
        // T's own constructor.
        return ((TypeParameter) p).upperBounds.stream().anyMatch(bound -> mentions(bound, c));
    }

    public static FlexibleType asFlexibleType(TypeMarker t) {
        return t instanceof FlexibleType ? (FlexibleType) t : null;
    }

    public static SimpleType withNullability(RigidTypeMarker t, boolean nullable) {
        return ((SimpleType) t).withNullability(nullable);
    }

    public static int argumentsCount(TypeMarker t) {
        return lower(t).arguments.size();
    }

    public static TypeAttributes attributesOf(TypeMarker t) {
        return lower(t).attributes;
    }

    public static boolean isStubType(RigidTypeMarker t) {
        return false;
    }

    public static boolean identicalArguments(RigidTypeMarker left, RigidTypeMarker right) {
        // Compares the lists by identity: a type and its withNullability copy share the list and
        // match, while equal but separate lists do not.
        return ((SimpleType) left).arguments == ((SimpleType) right).arguments;
    }

    public static TypeParameter parameterAt(TypeConstructorMarker c, int index) {
        return ((TypeConstructor) c).parameters.get(index);
    }

    public static boolean areEqualConstructors(TypeConstructorMarker left, TypeConstructorMarker right) {
        // TypeConstructor does not override equals, so for its instances this is an identity
        // check.
        return left.equals(right);
    }

    public static boolean isDenotable(TypeConstructorMarker c) {
        return isClassConstructor(c);
    }

    public static CaptureStatus captureStatusOf(CapturedTypeMarker t) {
        return capturedConstructorOf(t).status;
    }

    public static void inspectRigid(RigidTypeMarker t) {
        // Arguments must match the constructor's parameters one for one; a one-parameter
        // constructor used with no arguments is reported through Failures.illegalState.
        if (argumentsCount(t) != parametersCountOf(typeConstructorOf(t))) {
            Failures.illegalState("Wrong argument count: " + t);
        }
    }

    public static TypeProjection projectionOf(CapturedTypeConstructorMarker c) {
        return ((CapturedTypeConstructor) c).projection;
    }

    public static boolean isStarProjection(TypeArgumentMarker a) {
        return ((TypeProjection) a).star;
    }

    public static boolean isAnyConstructor(TypeConstructorMarker c) {
        return is(c, ANY);
    }

    /** Marked nullable, or a type variable (not made definitely not-null) with a nullable bound. */
    public static boolean isNullableType(TypeMarker t) {
        // A flexible type is judged by its upper bound, and bounds are checked recursively, so T
        // bounded by U, where U is bounded by Any?, counts as nullable.
        SimpleType upper = FlexibleTypes.upperIfFlexible((UnwrappedType) t);
        return upper.nullable || !(upper instanceof DefinitelyNotNullType) && is(upper.constructor, TYPE_VARIABLE)
                && upper.constructor.supertypes.stream().anyMatch(TypeSystemOps::isNullableType);
    }

    public static SimpleType simpleTypeOf(RigidTypeMarker t) {
        return (SimpleType) t;
    }

    public static UnwrappedType lowerTypeOf(CapturedTypeMarker t) {
        return capturedConstructorOf(t).lowerType;
    }

    public static Collection supertypesOf(TypeConstructorMarker c) {
        // Returns the constructor's own list, not a copy.
        return ((TypeConstructor) c).supertypes;
    }

    public static boolean isIntersection(TypeConstructorMarker c) {
        return is(c, INTERSECTION);
    }

    public static boolean isTypeVariableConstructor(TypeConstructorMarker c) {
        return is(c, TYPE_VARIABLE);
    }
}
