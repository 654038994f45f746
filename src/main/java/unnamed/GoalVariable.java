/*
 * A named variable with nine float strengths, all zero at start; toString gives its name.
 */
package unnamed;

public class GoalVariable {

    public final float[] strengths = new float[9];
    public final String name;

    public GoalVariable(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
