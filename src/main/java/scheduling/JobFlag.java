/*
 * Device conditions that a JobConfig can require before its job runs.
 */
package scheduling;

public enum JobFlag {
    DEVICE_IDLE
}
