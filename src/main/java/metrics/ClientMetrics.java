/*
 * Drop counts for one time window, fixed at construction: each log source lists its drops by
 * reason, alongside global metrics and the app namespace. initialCount is a static field shared by
 * all instances.
 */
package metrics;

import java.util.List;

/** Dropped-event counts per log source over a time window. */
public final class ClientMetrics {
    public static int initialCount;

    public record Window(long startMs, long endMs) {
    }

    public record Drop(DropReason reason, long count) {
    }

    public record Source(String logSource, List<Drop> drops) {
    }

    public final Window window;
    public final List<Source> sourceMetrics;
    public final Object globalMetrics;
    public final String appNamespace;

    public ClientMetrics(Window window, List<Source> sourceMetrics, Object globalMetrics, String appNamespace) {
        this.window = window;
        this.sourceMetrics = sourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
