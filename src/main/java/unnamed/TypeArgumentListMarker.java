/*
 * Marker for a list of type arguments; SimpleType implements it itself.
 */
package unnamed;

public interface TypeArgumentListMarker {}
