/*
 * Three kinds of name: class, package or local.
 */
package unnamed;

public enum NameKind {
    CLASS, PACKAGE, LOCAL
}
