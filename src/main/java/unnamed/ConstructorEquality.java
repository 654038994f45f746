/*
 * Compares two TypeConstructor values by whatever rule an implementation chooses.
 */
package unnamed;

public interface ConstructorEquality {

    boolean equalConstructors(TypeConstructor left, TypeConstructor right);
}
