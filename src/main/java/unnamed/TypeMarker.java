/*
 * Root marker for any type handled by the type system helpers.
 */
package unnamed;

public interface TypeMarker {}
