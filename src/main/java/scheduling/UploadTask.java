/*
 * Holds the MetricsStore whose drop counts and upload stamp the upload works on.
 */
package scheduling;

import persistence.MetricsStore;

/** Uploads the client metrics, then clears the drop counts of its store. */
public final class UploadTask {
    public final MetricsStore store;

    public UploadTask(MetricsStore store) {
        this.store = store;
    }
}
