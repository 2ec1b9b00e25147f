/*
 * Pairs the clock that delays are measured against with the JobConfig of each priority; both are
 * final references stored as given.
 */
package scheduling;

import java.util.Map;

import app.core.SdkBridge;
import priority.JobPriority;

/** The job config of each priority, and the clock the delays are measured with. */
public final class JobConfigProvider {
    public final SdkBridge clock;
    public final Map<JobPriority, JobConfig> configs;

    public JobConfigProvider(SdkBridge clock, Map<JobPriority, JobConfig> configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
