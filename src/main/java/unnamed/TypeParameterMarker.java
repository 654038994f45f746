/*
 * Marker for type parameters that exposes their declared variance.
 */
package unnamed;

public interface TypeParameterMarker {

    Variance getVariance();
}
