/*
 * Declared variance: invariant, in or out.
 */
package unnamed;

public enum Variance {
    INVARIANT, IN_VARIANCE, OUT_VARIANCE
}
