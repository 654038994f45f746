/*
 * Looks up strings and qualified class names by index, and tells local class names apart.
 */
package unnamed;

public interface NameTable {

    String getString(int index);

    String getQualifiedClassName(int index);

    boolean isLocalClassName(int index);
}
