package unnamed;

/** A placeholder type such as NO_EXPECTED_TYPE; the model has none. */
public interface SpecialType extends TypeMarker {}
