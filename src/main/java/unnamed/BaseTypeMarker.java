/*
 * A TypeMarker subtype that adds no members of its own.
 */
package unnamed;

public interface BaseTypeMarker extends TypeMarker {}
