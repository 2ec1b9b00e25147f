/*
 * Delivery urgency of a context; each value keys its own JobConfig in JobConfigProvider.
 */
package priority;

public enum JobPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
