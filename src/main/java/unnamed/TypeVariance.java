/*
 * Variance of a type argument: in, out or invariant.
 */
package unnamed;

public enum TypeVariance {
    IN, OUT, INV
}
