/*
 * Maps Variance to TypeVariance; INVARIANT and null both give INV.
 */
package unnamed;

public final class VarianceMapping {

    public static TypeVariance toTypeVariance(Variance variance) {
        return variance == Variance.IN_VARIANCE ? TypeVariance.IN : variance == Variance.OUT_VARIANCE ? TypeVariance.OUT : TypeVariance.INV;
    }
}
