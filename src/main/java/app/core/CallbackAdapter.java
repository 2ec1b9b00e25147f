/*
 * Forwards calls from many unrelated library callback interfaces to one stored object. Each
 * instance holds a target and an integer kind. Every interface method casts the target to the type
 * it expects and passes the call on. Where one method serves several callers, kind picks the
 * branch, and any kind that matches no case falls to that switch's default branch. Methods without
 * a switch ignore kind and assume a single target type. Apart from forwarding, the class inserts
 * input-method content into a text field and runs four database jobs for an event store, each
 * inside a transaction.
 */
package app.core;

import collect.ImmutableItems;

import viewcompat.InsetsSnapshot;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.applovin.applovin_max.AppLovinMAXAdView;
import com.applovin.applovin_max.AppLovinMAXNativeAdView;
import com.applovin.impl.tl;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.startapp.sdk.ads.video.vast.VASTErrorCodes;
import com.startapp.sdk.adsbase.adinformation.ImageResourceConfig;
import com.startapp.sdk.internal.aa;
import com.startapp.sdk.internal.g7_2;
import com.startapp.sdk.internal.i2_2;
import com.startapp.sdk.internal.i8;
import com.startapp.sdk.internal.s1_2;
import com.startapp.sdk.internal.t1_2;
import com.startapp.sdk.internal.zi;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class CallbackAdapter implements
        sync.GuardedWork, trackselect.TrackInfoFactory, ViewUtils.ViewVisitor, extractor.TimestampConverter, MethodChannel.MethodCallHandler, convert.Converter,
        BinarySearchSeeker.SeekTimestampConverter, mapping.Mapper,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, Deferred.DeferredHandler, Continuation, SuccessContinuation, handling.Callback, i2_2, g7_2, zi, viewcompat.InsetsListener {
    // Selects which wrapped callback the shared interface methods dispatch to.
    public final int kind;
    /**
     * Receiver of every forwarded call; its runtime type must match the class the chosen branch
     * casts to, or the cast throws ClassCastException.
     */
    public final Object target;

    /**
     * Case 14 returns the extractor's modified track; case 12 and the default pass the target and
     * the argument to static helpers.
     */
    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 12:
                return com.applovin.impl.sdk.ad.b_2.M((com.applovin.impl.sdk.ad.d_2) target, (tl) obj);
            case 14:
                return ((FragmentedMp4Extractor) target).modifyTrack((Track) obj);
            default:
                return EventGDTLogger.a((EventGDTLogger) target, (SessionEvent) obj);
        }
    }

    /**
     * Ignores kind, so any instance used as a SuccessContinuation must hold a
     * ConfigFetchHandler.FetchResponse target.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    /**
     * Both values are stored as given; note the argument order is target first, then kind.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.startapp.sdk.internal.g7_2
    public final void a(Bitmap bitmap, int i) {
        ((ImageResourceConfig) this.target).a(bitmap, i);
    }

    /**
     * All three branches cast the argument to Throwable, so callers must pass one or the cast
     * fails.
     */
    @Override
    public final Object a(Object obj) {
        switch (kind) {
            case 25:
                return aa.a((aa) target, (Throwable) obj);
            case 27:
                return ((s1_2) target).a((Throwable) obj);
            default:
                return ((t1_2) target).a((Throwable) obj);
        }
    }

    @Override // com.startapp.sdk.internal.i2_2
    public final void a(List list, VASTErrorCodes codes) {
        i8.a((i8) this.target, list, codes);
    }

    @Override // com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long timeUs) {
        switch (this.kind) {
            case 9:
                extractor.FlacInfo flacInfo = (extractor.FlacInfo) this.target;
                // Converts microseconds to a sample index: 2,000,000 us at 44,100 Hz gives 88,200,
                // which with 50,000 total samples is clamped to 49,999; negative times clamp to 0.
                return util.MathUtil.constrain(timeUs * flacInfo.sampleRate / 1000000L, 0L, flacInfo.totalSamples - 1L);
            default:
                // Any kind other than 9 lets the stored stream metadata compute the sample number.
                return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
        }
    }

    /**
     * Ignores kind; the target must be a RandomTrackSelection.Factory.
     */
    @Override // com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public final ImmutableItems create(int rendererIndex, media.TrackSet group, int[] formatSupport) {
        collect.ItemListBuilder builder = collect.ItemLists.builder();
        for (int index = 0; index < group.length; index++) {
            builder.add(new trackselect.TrackCandidate(rendererIndex, group, index, (trackselect.SelectionParameters) this.target, formatSupport[index]));
        }
        return builder.build();
    }

    /**
     * Wraps the input-method content as clip data and offers it to the target field, returning
     * true only when the field takes all of it.
     */
    public final boolean commitContent(ContentHolder inputContentInfoCompat, int flags, Bundle opts) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and later, the read permission flag asks for permission first. If that
        // request throws, nothing is delivered.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfoCompat.value.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable inputContentInfo = (Parcelable) inputContentInfoCompat.value.unwrap();
            // Works on a copy so the caller's bundle is left unchanged, and creates a bundle when
            // none was given.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        inputcontent.InputContent content = inputContentInfoCompat.value;
        ClipData clipData = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
        viewcompat.ContentBuilder contentBuilder;
        // API 31 and later build through ContentHolder; older versions fill the legacy builder.
        // Both branches give the input method as the source.
        if (sdkInt >= Build.VERSION_CODES.S) {
            contentBuilder = new ContentHolder(clipData, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            viewcompat.LegacyContentBuilder legacyBuilder = new viewcompat.LegacyContentBuilder();
            contentBuilder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = ContentInfo.SOURCE_INPUT_METHOD;
        }
        // On older API levels, or when the read flag is clear, opts reaches the builder unchanged
        // and may be null.
        contentBuilder.setLinkUri(content.getLinkUri());
        contentBuilder.setExtras(opts);
        viewcompat.ReceivedContent payload = contentBuilder.build();
        // A null result means the view consumed all of the content.
        return viewcompat.ViewSupport.receiveContent((widget.InputField) this.target, payload) == null;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // Kind 17 goes to the native component proxy and returns; every other kind falls through
        // to the remote config proxy.
        switch (this.kind) {
            case 17:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
            default:
                break;
        }
        RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
    }

    @Override // com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public final void onDefaultDisplayChanged(Display display) {
        // Ignores kind; the target must be a VideoFrameReleaseHelper.
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Kind 10 routes the channel call to the AppLovinMAXAdView target; any other kind routes
        // it to the AppLovinMAXNativeAdView target.
        switch (kind) {
            case 10:
                AppLovinMAXAdView.a((AppLovinMAXAdView) target, methodCall, result);
                return;
            default:
                AppLovinMAXNativeAdView.a((AppLovinMAXNativeAdView) target, methodCall, result);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Kinds 19 and 20 pass the finished task to static helpers, paired with a coordinator or a
        // CountDownLatch; the default treats the target itself as a Task.
        switch (kind) {
            case 19:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) target, task);
            case 20:
                return Utils.b((CountDownLatch) target, task);
            default:
                return FirebaseRemoteConfig.d((Task) target, task);
        }
    }

    @Override
    public boolean run(View view) {
        // Ignores kind and hands the target, as an array of classes, to ViewUtils.b together with
        // the visited view.
        return ViewUtils.b((Class[]) this.target, view);
    }

    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        // Ignores kind and returns whatever insets the container helper produces for this view.
        return AndroidWebViewContainer.b((AndroidWebViewContainer) this.target, view, insets);
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 1:
                {
                    // Here the target is an upload task, and its store field is cast to the SQL
                    // event store.
                    persistence.SqlEventStore store = (persistence.SqlEventStore) ((scheduling.UploadTask) target).store;
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    try {
                        // Clearing the dropped-event rows and stamping the upload time share one
                        // transaction, so both changes land or neither does.
                        database.compileStatement("DELETE FROM log_event_dropped").execute();
                        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTimeMillis())
                                .execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return null;
                }
            case 2:
                {
                    persistence.SqlEventStore store = (persistence.SqlEventStore) target;
                    int initialCount = metrics.ClientMetrics.initialCount;
                    // The record starts with no window, an empty source list, no global metrics
                    // and an empty namespace; it and the map are passed to the cursor callback
                    // used while reading the dropped rows.
                    support.MetricsRecord record = new support.MetricsRecord(1);
                    record.window = null;
                    record.sourceMetrics = new ArrayList<>();
                    record.globalMetrics = null;
                    record.appNamespace = "";
                    HashMap map = new HashMap<>();
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    metrics.ClientMetrics result;
                    try {
                        result = (metrics.ClientMetrics) persistence.SqlEventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                new String[0]), new runtime.CursorCallback(4, store, map, record));
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return result;
                }
            case 3:
                {
                    persistence.SqlEventStore store = (persistence.SqlEventStore) target;
                    // With the clock at 1,000,000 ms and maxAgeMs of 600,000, the cutoff is
                    // 400,000, so events stamped before 400,000 are counted and removed.
                    long cutoff = store.clock.getTimeMillis() - store.config.maxAgeMs;
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    int deleted;
                    try {
                        String[] args = {String.valueOf(cutoff)};
                        Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                                args);
                        try {
                            // Each row records its group's count as dropped for being too old
                            // under its transport name; this runs before the delete, in the same
                            // transaction, so the counts cover the same rows.
                            while (cursor.moveToNext()) {
                                int count = cursor.getInt(0);
                                String transportName = cursor.getString(1);
                                store.recordDropped(count, metrics.DropReason.MESSAGE_TOO_OLD, transportName);
                            }
                        } finally {
                            cursor.close();
                        }
                        // Uses the same cutoff argument as the count query and returns the number
                        // of event rows removed.
                        deleted = database.delete("events", "timestamp_ms < ?", args);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return deleted;
                }
            default:
                {
                    // Finds each transport context that still has at least one stored event;
                    // distinct keeps one row per context even when it has many events.
                    scheduling.Rescheduler rescheduler = (scheduling.Rescheduler) target;
                    SQLiteDatabase database = ((persistence.SqlEventStore) rescheduler.store).getDatabase();
                    database.beginTransaction();
                    ArrayList<transport.DeliveryContext> list;
                    try {
                        Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                                new String[0]);
                        try {
                            list = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                runtime.ContextBuilder builder = transport.DeliveryContext.builder();
                                builder.setBackendName(cursor.getString(1));
                                builder.priority = encoding.PriorityMapping.fromValue(cursor.getInt(2));
                                String extras = cursor.getString(3);
                                // Extras are stored as Base64 text; a null column stays null
                                // instead of becoming an empty array.
                                builder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                                list.add(builder.build());
                            }
                        } finally {
                            cursor.close();
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // Scheduling starts only after the transaction has ended, and every context is
                    // passed with the same arguments, 1 and false.
                    for (transport.DeliveryContext context : list) {
                        rescheduler.scheduler.schedule(context, 1, false);
                    }
                    return null;
                }
        }
    }
}
