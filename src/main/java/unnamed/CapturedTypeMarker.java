/*
 * A SimpleTypeMarker subtype for captured types; OldCapturedType implements it.
 */
package unnamed;

public interface CapturedTypeMarker extends SimpleTypeMarker {}
