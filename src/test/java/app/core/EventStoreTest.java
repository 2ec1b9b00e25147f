/*
 * Exercises SqlEventStore through CallbackAdapter kinds 0 to 3 on a Robolectric database, with the
 * clock pinned at 1,000,000 ms. The tests cover metrics upload, grouping of drops, purging of old
 * events, rescheduling of contexts that have events, and SdkBridge job configs and clocks. setUp
 * seeds three drop rows and a last-upload stamp of 250,000 that the tests rely on.
 */
package app.core;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Base64;
import db.DatabaseConfiguration;
import java.util.*;
import metrics.ClientMetrics;
import metrics.DropReason;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import persistence.SqlEventStore;
import priority.JobPriority;
import scheduling.*;
import transport.DeliveryContext;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private SqlEventStore store;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // A mode-10 SdkBridge whose time is fixed, so cutoffs and window ends come out exact.
        SdkBridge clock = new SdkBridge(10) {
            @Override
            public long getTimeMillis() {
                return 1_000_000L;
            }
        };
        // Config(600_000L) sets the age cut used by the purge test; the helper is built by a
        // separate SdkBridge from the store's schema.
        store = new SqlEventStore(clock, new SqlEventStore.Config(600_000L), new SdkBridge(0).createHelper(
                new DatabaseConfiguration(RuntimeEnvironment.getApplication(), "events.db", SqlEventStore.SCHEMA, false, false)));
        db = store.getDatabase();
        // Columns are source, reason number and count: a has 3 drops of reason 1 and 4 of reason
        // 2, and b has 5 of reason 1.
        db.execSQL("INSERT INTO log_event_dropped VALUES ('a', 1, 3), ('a', 2, 4), ('b', 1, 5)");
        db.execSQL("UPDATE global_log_event_state SET last_metrics_upload_ms = 250000");
    }

    private long query(String sql) {
        return DatabaseUtils.longForQuery(db, sql, null);
    }

    @Test
    public void uploadClearsDropsAndStampsTime() {
        // Kind 1 runs the upload task and returns null; afterwards the drops are gone and the
        // stamp equals the fixed clock.
        assertNull(new CallbackAdapter(new UploadTask(store), 1).execute());
        assertEquals(0, query("SELECT COUNT(*) FROM log_event_dropped"));
        assertEquals(1_000_000L, query("SELECT last_metrics_upload_ms FROM global_log_event_state"));
    }

    @Test
    public void metricsGroupDropsBySource() {
        // Kind 2 builds metrics whose window runs from the seeded 250,000 to the clock's
        // 1,000,000.
        ClientMetrics m = (ClientMetrics) new CallbackAdapter(store, 2).execute();
        assertEquals(new ClientMetrics.Window(250_000L, 1_000_000L), m.window);
        assertEquals("", m.appNamespace);
        // The sources are compared as a map, so the order of sourceMetrics does not matter.
        Map<String, List<ClientMetrics.Drop>> bySource = new HashMap<>();
        for (ClientMetrics.Source s : m.sourceMetrics) bySource.put(s.logSource(), s.drops());
        // Reason 1 maps to MESSAGE_TOO_OLD and reason 2 to CACHE_FULL, and drops keep their
        // insertion order within a source.
        assertEquals(Map.of(
                "a", List.of(new ClientMetrics.Drop(DropReason.MESSAGE_TOO_OLD, 3), new ClientMetrics.Drop(DropReason.CACHE_FULL, 4)),
                "b", List.of(new ClientMetrics.Drop(DropReason.MESSAGE_TOO_OLD, 5))), bySource);
    }

    @Test
    public void purgeDropsOldEventsAndCountsThem() {
        // Cutoff is 1,000,000 - 600,000 = 400,000.
        db.execSQL("INSERT INTO events VALUES (1, 'a', 399999), (1, 'a', 0), (1, 'c', 399999), (1, 'a', 400000), (1, 'c', 500000)");
        // Kind 3 returns how many rows it deleted: the three below 400,000. The row at exactly
        // 400,000 survives.
        assertEquals(3, new CallbackAdapter(store, 3).execute());
        assertEquals(2, query("SELECT COUNT(*) FROM events WHERE timestamp_ms >= 400000"));
        assertEquals(2, query("SELECT COUNT(*) FROM events"));
        // 'a' adds to its existing MESSAGE_TOO_OLD row; 'c' gets a new one; other reasons stay.
        assertEquals(5, query("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'a' AND reason = 1"));
        assertEquals(1, query("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'c' AND reason = 1"));
        assertEquals(4, query("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'a' AND reason = 2"));
        // Four rows remain: a/1 at 3 + 2 = 5, a/2, b/1, and the new c/1.
        assertEquals(4, query("SELECT COUNT(*) FROM log_event_dropped"));
    }

    @Test
    public void reschedulesContextsWithEvents() {
        // Columns are id, backend, priority number and Base64 extras. The assertions below show 2
        // read back as HIGHEST, 0 as DEFAULT, and the extras decoded.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'x', 2, ?), (2, 'y', 0, NULL), (3, 'z', 1, NULL)",
                new Object[] {Base64.encodeToString("hi".getBytes(), 0)});
        // Only contexts 1 and 2 get events, so z must not be scheduled.
        db.execSQL("INSERT INTO events VALUES (1, 'a', 5), (1, 'a', 6), (2, 'a', 7)");
        Map<String, DeliveryContext> scheduled = new HashMap<>();
        // Kind 0 runs the rescheduler with the lambda as its DeliveryScheduler; put returning null
        // proves each backend is scheduled only once.
        new CallbackAdapter(new Rescheduler(store, (ctx, attempt, force) -> {
            assertEquals(1, attempt);
            assertFalse(force);
            assertNull(scheduled.put(ctx.backendName, ctx));
        }), 0).execute();
        assertEquals(Set.of("x", "y"), scheduled.keySet());
        assertEquals(JobPriority.HIGHEST, scheduled.get("x").priority);
        assertArrayEquals("hi".getBytes(), scheduled.get("x").extras);
        assertEquals(JobPriority.DEFAULT, scheduled.get("y").priority);
        assertNull(scheduled.get("y").extras);
    }

    @Test
    public void jobConfigAndClocks() {
        // SdkBridge(0).get() yields the provider, whose clock is a mode-10 bridge.
        JobConfigProvider provider = (JobConfigProvider) new SdkBridge(0).get();
        assertEquals(10, provider.clock.getMode());
        assertEquals(3, provider.configs.size());
        long day = 86_400_000L;
        // Every priority has a one-day maxDelay; only VERY_LOW has a one-day delta and needs
        // DEVICE_IDLE.
        assertConfig(provider.configs.get(JobPriority.DEFAULT), 30_000L, day, Set.of());
        assertConfig(provider.configs.get(JobPriority.HIGHEST), 1_000L, day, Set.of());
        assertConfig(provider.configs.get(JobPriority.VERY_LOW), day, day, Set.of(JobFlag.DEVICE_IDLE));
        // Robolectric's uptime is small and fixed, far from the wall clock.
        assertEquals(SystemClock.elapsedRealtime(), new SdkBridge(9).getTimeMillis());
        // Mode 10 reads the wall clock, which is checked by bracketing it between two
        // currentTimeMillis calls.
        long before = System.currentTimeMillis();
        long wall = new SdkBridge(10).getTimeMillis();
        assertTrue(before <= wall && wall <= System.currentTimeMillis());
        // Pins two mapPriority results.
        assertEquals(6, new SdkBridge(0).mapPriority(7));
        assertEquals(3, new SdkBridge(0).mapPriority(8));
    }

    /**
     * Compares delta, maxDelay and flags as exact values.
     */
    private static void assertConfig(JobConfig c, long delta, long maxDelay, Set<JobFlag> flags) {
        assertEquals(delta, c.delta);
        assertEquals(maxDelay, c.maxDelay);
        assertEquals(flags, c.flags);
    }
}
