/*
 * Throws Kotlin's NoWhenBranchMatchedException and never returns normally.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class WhenErrors {

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
