/*
 * Marker for simple types, a kind of rigid type marker.
 */
package unnamed;

public interface SimpleTypeMarker extends RigidTypeMarker {}
