/*
 * Marks captured type constructors; it adds nothing to TypeConstructorMarker.
 */
package unnamed;

public interface CapturedTypeConstructorMarker extends TypeConstructorMarker {}
