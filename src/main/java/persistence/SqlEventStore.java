/*
 * Keeps events, delivery contexts and dropped-event counts in four SQLite tables created by
 * SCHEMA, and opens the database through the helper on every access. recordDropped folds each new
 * drop into a running count per log source and reason. readCursor runs a callback over a cursor
 * and then closes it.
 */
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.DatabaseCallback;
import app.core.SdkBridge;
import db.DatabaseHelper;
import metrics.DropReason;
import runtime.CursorCallback;

/** Events, their delivery contexts and drop counts, kept in SQLite. */
public final class SqlEventStore implements EventStore, MetricsStore {
    /**
     * The 1 here is the schema version handed to the open helper, so changing the tables means
     * raising it.
     */
    public static final DatabaseCallback SCHEMA = new DatabaseCallback(1) {
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE events (context_id INTEGER, transport_name TEXT, timestamp_ms INTEGER)");
            db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
            db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)");
            db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
            // The single state row; 0 means no metrics were uploaded yet.
            db.execSQL("INSERT INTO global_log_event_state VALUES (0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };

    public static final class Config {
        public final long maxAgeMs;

        public Config(long maxAgeMs) {
            this.maxAgeMs = maxAgeMs;
        }
    }

    public final SdkBridge clock;
    public final Config config;
    private final DatabaseHelper helper;

    public SqlEventStore(SdkBridge clock, Config config, DatabaseHelper helper) {
        this.clock = clock;
        this.config = config;
        this.helper = helper;
    }

    public SQLiteDatabase getDatabase() {
        // Each call asks the helper again; nothing is cached here.
        return helper.getWritableDatabase();
    }

    /** Adds count to the row of this log source and reason, or inserts the row. */
    public void recordDropped(int count, DropReason reason, String transportName) {
        SQLiteDatabase db = getDatabase();
        SQLiteStatement update = db.compileStatement(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
        update.bindLong(1, count);
        update.bindString(2, transportName);
        update.bindLong(3, reason.number);
        // Update first and insert only when no row matched: recording 3 CACHE_FULL drops for
        // source "x" turns an existing 5 into 8, or else inserts the row (x, 2, 3).
        if (update.executeUpdateDelete() == 0) {
            db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                    new Object[] {transportName, reason.number, count});
        }
    }

    public static Object readCursor(Cursor cursor, CursorCallback callback) {
        try {
            // The cursor is closed even if the callback throws, and whatever the callback returns
            // is passed back.
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
