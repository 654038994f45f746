/*
 * Marker for type constructors, implemented by TypeConstructor.
 */
package unnamed;

public interface TypeConstructorMarker {}
