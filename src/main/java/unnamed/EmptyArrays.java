/*
 * One shared zero-length byte array; ParsableBytes starts out holding it.
 */
package unnamed;

public final class EmptyArrays {

    public static final byte[] BYTES = new byte[0];
}
