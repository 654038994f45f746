/*
 * Immutable settings for one type check: the errorsMatchAll and stubsMatchAll flags, the context
 * to call back, and a preparator and refiner, each of which has a shared DEFAULT instance.
 */
package unnamed;

public class TypeCheckerState {

    public final boolean errorsMatchAll;
    public final boolean stubsMatchAll;
    public final TypeCheckerContext context;
    public final TypePreparator preparator;
    public final TypeRefiner refiner;

    public TypeCheckerState(boolean errorsMatchAll, boolean stubsMatchAll, TypeCheckerContext context,
            TypePreparator preparator, TypeRefiner refiner) {
        this.errorsMatchAll = errorsMatchAll;
        this.stubsMatchAll = stubsMatchAll;
        this.context = context;
        this.preparator = preparator;
        this.refiner = refiner;
    }
}
