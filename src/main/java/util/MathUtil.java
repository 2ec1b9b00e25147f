/*
 * Clamps a long; constrain(15, 0, 10) is 10, and when min exceeds max the result is min.
 */
package util;

public final class MathUtil {
    /** Returns value limited to [min, max]. */
    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
