/*
 * An ArrayList of TypeArgumentMarker items that also passes as a TypeArgumentListMarker.
 */
package unnamed;

import java.util.ArrayList;

public class ArgumentList extends ArrayList<TypeArgumentMarker> implements TypeArgumentListMarker {}
