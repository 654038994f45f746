/*
 * Preparator with no state and a shared DEFAULT instance.
 */
package unnamed;

public class TypePreparator {

    public static final TypePreparator DEFAULT = new TypePreparator();
}
