/*
 * Base class of concrete types such as SimpleType.
 */
package unnamed;

public abstract class UnwrappedType implements BaseTypeMarker {}
