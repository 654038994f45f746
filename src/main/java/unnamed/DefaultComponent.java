/*
 * An empty class with no state; AssembledService holds one.
 */
package unnamed;

public class DefaultComponent {}
