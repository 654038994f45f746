/*
 * Exercises type-system queries on a TaggedHolder built from a constructor-match map and a
 * fallback predicate. The queries cover flexible bounds, nullability, type arguments, Nothing and
 * captured checks, normalization, intersection and constructor equality.
 */
package unnamed;

import static java.util.Collections.*;
import static org.junit.Assert.*;
import static unnamed.TypeAttributes.EMPTY;
import static unnamed.TypeConstructor.Kind.*;

import java.util.*;
import org.junit.Test;

public class TypeSystemTest {

    /**
     * The map is empty and the predicate rejects every pair.
     */
    TaggedHolder h = new TaggedHolder(new HashMap(), (l, r) -> false);

    static TypeConstructor ctor(TypeConstructor.Kind k, List s) {
        return new TypeConstructor(k, emptyList(), s);
    }

    static SimpleType type(TypeConstructor.Kind k) {
        // The supertype list is null; only the TYPE_VARIABLE type below passes a real list.
        return new SimpleType(ctor(k, null), emptyList(), false, EMPTY);
    }

    static ArrayList list(Object... t) {
        return new ArrayList<>(Arrays.asList(t));
    }

    @Test
    public void answersQueries() {
        SimpleType s = type(CLASS), sn = h.makeNullable(s);
        FlexibleType f = new FlexibleType(s, sn);
        assertSame(s, h.lowerBoundIfFlexible(f));
        assertSame(sn, h.upperBoundIfFlexible(f));
        // The bounds differ only in nullability and share a constructor, so the next check is
        // false.
        assertTrue(h.hasFlexibleNullability(f));
        assertFalse(h.isFlexibleWithDifferentConstructors(f));
        assertSame(s.constructor, h.typeConstructor(f));
        assertFalse(h.isMarkedNullable(h.makeNotNullable(sn)));
        TypeProjection x = new TypeProjection(s, Variance.INVARIANT, false);
        SimpleType l = new SimpleType(s.constructor, singletonList(x), false, EMPTY);
        assertSame(x, h.getArgumentOrNull(l, 0));
        assertNull(h.getArgumentOrNull(l, 1));
        assertSame(x, h.getArgumentAt(l, 0));
        ArgumentList args = new ArgumentList();
        args.add(x);
        assertSame(x, h.getArgumentAt(args, 0));
        // A marker that is neither a type nor an ArgumentList raises IllegalStateException.
        assertThrows(IllegalStateException.class, () -> h.getArgumentAt(new TypeArgumentListMarker() {}, 0));
        assertTrue(h.isNothing(type(NOTHING)));
        assertFalse(h.isNothing(h.makeNullable(type(NOTHING))));
        SimpleType cap = new OldCapturedType(new CapturedTypeConstructor(x, CaptureStatus.FOR_SUBTYPING, null), false, EMPTY);
        assertTrue(h.isCapturedType(new DefinitelyNotNullType(cap)));
        // Captured status is seen through a DefinitelyNotNullType wrapper and through nullability.
        assertTrue(h.isCapturedType(h.makeNullable(cap)));
        TypeParameter p = new TypeParameter(Variance.INVARIANT);
        // The constructor shares p.upperBounds, so bounds set on p later change what normalizeType
        // sees.
        SimpleType t = new SimpleType(ctor(TYPE_VARIABLE, p.upperBounds), emptyList(), false, EMPTY);
        SimpleType dnn = new DefinitelyNotNullType(t);
        p.upperBounds.add(h.makeNullable(type(ANY)));
        assertSame(dnn, h.normalizeType(dnn));
        p.upperBounds.set(0, type(ANY));
        // With a nullable Any bound, the definitely-not-null wrapper is kept. With a non-null Any
        // bound, it is dropped and t is returned.
        assertSame(t, h.normalizeType(dnn));
    }

    @Test
    public void intersectsTypes() {
        SimpleType a = type(CLASS), b = type(CLASS), bn = h.makeNullable(b);
        // A single type intersects to itself.
        assertSame(a, h.intersectTypes(list(a)));
        SimpleType both = (SimpleType) h.intersectTypes(list(a, b));
        assertTrue(h.isIntersection(both.constructor));
        // The supertypes keep the order of the input list.
        assertEquals(list(a, b), h.supertypes(both.constructor));
        FlexibleType f = (FlexibleType) h.intersectTypes(list(a, new FlexibleType(b, bn)));
        // A flexible member makes the result flexible, and its upper bound intersects a with b's
        // upper bound bn.
        assertEquals(list(a, bn), h.supertypes(f.upperBound.constructor));
        ErrorType e = (ErrorType) h.intersectTypes(list(a, ErrorTypeFactory.createErrorType(null)));
        // An error member makes the whole result an error type of this kind.
        assertEquals(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, e.kind);
        assertEquals("Expected some types", assertThrows(IllegalStateException.class, () -> h.intersectTypes(list())).getMessage());
    }

    @Test
    public void matchesConstructors() {
        TypeConstructor x = ctor(CLASS, null), y = ctor(CLASS, null), z = ctor(CLASS, null), w = ctor(CLASS, null);
        HashMap map = new HashMap();
        map.put(x, y);
        // x maps to y, and the predicate accepts pairs whose left side is z.
        TaggedHolder h = new TaggedHolder(map, (l, r) -> l == z);
        assertTrue(h.areEqualTypeConstructors(w, w));
        assertTrue(h.areEqualTypeConstructors(x, y));
        // The map is consulted in both directions.
        assertTrue(h.areEqualTypeConstructors(y, x));
        assertTrue(h.areEqualTypeConstructors(z, w));
        // The pair has no map entry, and its left side is not z.
        assertFalse(h.areEqualTypeConstructors(y, w));
        // A marker that is not a TypeConstructor raises IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> h.areEqualTypeConstructors(new TypeConstructorMarker() {}, x));
    }
}
