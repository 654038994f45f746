/*
 * Three capture statuses; CapturedTypeConstructor keeps one next to its projection.
 */
package unnamed;

public enum CaptureStatus {
    FOR_SUBTYPING, FOR_INCORPORATION, FROM_EXPRESSION
}
