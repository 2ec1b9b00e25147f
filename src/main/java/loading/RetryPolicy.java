/*
 * Pairs the fallback type to use with its duration in milliseconds, both fixed when built.
 */
package loading;

/** The fallback to use and for how long. */
public final class RetryPolicy {
    public final int type;
    public final long durationMs;

    public RetryPolicy(int type, long durationMs) {
        this.type = type;
        this.durationMs = durationMs;
    }
}
