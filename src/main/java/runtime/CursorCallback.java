/*
 * Reads drop-count rows from a cursor, groups them by log source into the map supplied by the
 * caller, and adds one source entry per group to the MetricsRecord. It then stamps a time window
 * from the store and returns the built ClientMetrics. apply() mutates both the map and the record,
 * so each instance should be applied once.
 */
package runtime;

import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import metrics.ClientMetrics;
import metrics.DropReason;
import persistence.SqlEventStore;
import support.MetricsRecord;

/** Kind 4 (the only one): turns the drop rows (log_source, reason, count) into client metrics. */
public final class CursorCallback {
    private final SqlEventStore store;
    private final Map<String, List<ClientMetrics.Drop>> map;
    private final MetricsRecord record;

    @SuppressWarnings("unchecked")
    public CursorCallback(int kind, Object store, Map map, MetricsRecord record) {
        this.store = (SqlEventStore) store;
        this.map = map;
        this.record = record;
    }

    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            // Column 0 is the source, column 1 the reason number and column 2 the count; within a
            // source, rows keep cursor order.
            map.computeIfAbsent(cursor.getString(0), source -> new ArrayList<>())
                    .add(new ClientMetrics.Drop(DropReason.fromNumber(cursor.getInt(1)), cursor.getLong(2)));
        }
        // Entries already in the map are emitted too, in the map's own iteration order, and
        // record.sourceMetrics must already be a list.
        for (Map.Entry<String, List<ClientMetrics.Drop>> entry : map.entrySet()) {
            record.sourceMetrics.add(new ClientMetrics.Source(entry.getKey(), entry.getValue()));
        }
        // The window runs from the last upload stamp to now.
        long start = DatabaseUtils.longForQuery(store.getDatabase(),
                "SELECT last_metrics_upload_ms FROM global_log_event_state", null);
        // The end of the window comes from the store's clock, so a fixed test clock gives an exact
        // window.
        record.window = new ClientMetrics.Window(start, store.clock.getTimeMillis());
        return record.build();
    }
}
