/*
 * Value object looked up per JobPriority in JobConfigProvider; every field is final and set once
 * by the constructor.
 */
package scheduling;

import java.util.Set;

/** When a job of one priority may run: delta and maxDelay in ms, and the device conditions it needs. */
public final class JobConfig {
    public final long delta;
    public final long maxDelay;
    public final Set<JobFlag> flags;

    public JobConfig(long delta, long maxDelay, Set<JobFlag> flags) {
        this.delta = delta;
        this.maxDelay = maxDelay;
        this.flags = flags;
    }
}
