/*
 * Offers one shared DEFAULT instance, though the public constructor still allows others.
 */
package unnamed;

public class DefaultSettings {
    public static final DefaultSettings DEFAULT = new DefaultSettings();
}
