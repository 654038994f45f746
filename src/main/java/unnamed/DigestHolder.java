/*
 * Holds a new SHA-256 MessageDigest; a lookup failure is rethrown unchecked, so construction
 * either yields a digest or throws.
 */
package unnamed;

import java.security.MessageDigest;

public class DigestHolder {

    public MessageDigest digest;

    public DigestHolder() {
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
