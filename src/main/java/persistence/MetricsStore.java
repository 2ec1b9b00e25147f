package persistence;

/** Keeps the counts of dropped events between metrics uploads. */
public interface MetricsStore {
}
