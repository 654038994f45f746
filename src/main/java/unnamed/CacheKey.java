/*
 * Writes a key's contents into the MessageDigest passed in.
 */
package unnamed;

import java.security.MessageDigest;

public interface CacheKey {

    void updateDigest(MessageDigest digest);
}
