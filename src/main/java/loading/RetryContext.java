/*
 * Checks membership by a linear scan: built with 1 and 3, type 3 is available and type 2 is not;
 * built empty, nothing is.
 */
package loading;

/** The fallback types that a failed load may use. */
public final class RetryContext {
    private final int[] available;

    public RetryContext(int... available) {
        this.available = available;
    }

    public boolean isFallbackAvailable(int type) {
        for (int t : available) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }
}
