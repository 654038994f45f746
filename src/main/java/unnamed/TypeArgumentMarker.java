/*
 * Marker for a single type argument, implemented by TypeProjection.
 */
package unnamed;

public interface TypeArgumentMarker {}
