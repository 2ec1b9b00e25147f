/*
 * Mutable holder filled field by field and turned into ClientMetrics by build(); sourceMetrics
 * must be a list before CursorCallback appends to it.
 */
package support;

import java.util.List;

import metrics.ClientMetrics;

/** Builds a {@link ClientMetrics}. */
public final class MetricsRecord {
    public ClientMetrics.Window window;
    public List<ClientMetrics.Source> sourceMetrics;
    public Object globalMetrics;
    public String appNamespace;

    public MetricsRecord(int kind) {
    }

    public ClientMetrics build() {
        return new ClientMetrics(window, sourceMetrics, globalMetrics, appNamespace);
    }
}
