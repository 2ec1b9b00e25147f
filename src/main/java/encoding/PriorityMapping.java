/*
 * Example: 0 maps to the first JobPriority constant, and a value outside the range throws
 * ArrayIndexOutOfBoundsException.
 */
package encoding;

import priority.JobPriority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    /** The stored number of a priority is its ordinal. */
    public static JobPriority fromValue(int value) {
        return JobPriority.values()[value];
    }
}
