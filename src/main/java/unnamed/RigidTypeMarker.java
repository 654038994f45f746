/*
 * Marker for rigid types, a narrower kind of base type marker.
 */
package unnamed;

public interface RigidTypeMarker extends BaseTypeMarker {}
