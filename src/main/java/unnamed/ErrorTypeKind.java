/*
 * Error type kinds; only intersections of error types are listed.
 */
package unnamed;

public enum ErrorTypeKind {
    INTERSECTION_OF_ERROR_TYPES
}
