/*
 * Refiner with no state and a shared DEFAULT instance.
 */
package unnamed;

public class TypeRefiner {

    public static final TypeRefiner DEFAULT = new TypeRefiner();
}
