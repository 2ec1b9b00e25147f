/*
 * Drives DispatchRunnable and CallbackAdapter with SDK objects and checks that each call reaches
 * the expected SDK method or field. The integer passed with the objects selects the route, while
 * several kind-0 adapters differ only by their target's type. Each test builds its objects, runs a
 * dispatch or an adapter call, and then either checks identities with same or checks the callbacks
 * recorded in got. Objects that should pass through unchanged are compared by identity, so a copy
 * would fail.
 */
package app.core;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.*;
import androidx.fragment.app.*;
import com.applovin.applovin_max.*;
import com.google.android.exoplayer2.drm.*;
import com.google.android.exoplayer2.extractor.mp4.*;
import com.google.android.exoplayer2.trackselection.*;
import com.google.android.exoplayer2.video.*;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.*;
import com.google.firebase.crashlytics.internal.*;
import com.google.firebase.remoteconfig.internal.*;
import com.onesignal.core.activities.*;
import com.onesignal.core.internal.application.impl.a_2;
import com.startapp.sdk.internal.*;
import com.unity3d.ads.*;
import com.unity3d.ads.UnityAds.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SdkCallbacksTest {
    /**
     * Robolectric's application, used to build real views and to get system services such as the
     * display manager.
     */
    android.app.Application ctx = RuntimeEnvironment.getApplication();
    /**
     * Log of callbacks that the lambdas and overrides append to; JUnit makes a new instance for
     * each test, so each test starts with an empty log.
     */
    List<Object> got = new ArrayList<>();

    static void run(int type, Object first, Object second, Object third) {
        new DispatchRunnable(type, first, second, third).run();
    }

    static CallbackAdapter adapter(Object target, int kind) {
        return new CallbackAdapter(target, kind);
    }

    /**
     * Takes expected and actual values in pairs, in order; an odd count makes p[i + 1] run past
     * the end and throw ArrayIndexOutOfBoundsException.
     */
    static void same(Object... p) {
        for (int i = 0; i < p.length; i += 2) assertSame(p[i], p[i + 1]);
    }

    /**
     * Compares and then clears the log, so each check sees only the callbacks since the previous
     * check, in the order they ran.
     */
    void got(Object... e) {
        assertEquals(Arrays.asList(e), got);
        got.clear();
    }

    /**
     * The override logs the fragment's name when its enter transition callback is read, which
     * shows which of the two fragments a dispatch used.
     */
    G0_2 fragment(String name) {
        G0_2 g = new G0_2();
        g.c = new Fragment() {
            @Override public Object getEnterTransitionCallback() { return got.add(name); }
        };
        return g;
    }

    @Test
    public void fragments() {
        var box = new FrameLayout(ctx); var child = new View(ctx); var e = new e_2(); var t = new n_2();
        // Calling startViewTransition before removeView keeps the child's parent set until the
        // transition ends, so the logged null parent shows that type 5 ended the transition before
        // it called the operation.
        box.addView(child); box.startViewTransition(child); box.removeView(child);
        e.c = new e_2.Info();
        e.c.a = new e_2.Operation() {
            @Override public void c(e_2 x) { got.addAll(Arrays.asList(child.getParent(), x)); }
        };
        run(5, box, child, e);
        // o picks which fragment's callback is read: true gave the second fragment ("out") and
        // false the first ("in"), matching the log order below.
        t.o = true; run(6, fragment("in"), fragment("out"), t);
        t.o = false; run(6, fragment("in"), fragment("out"), t);
        got(null, e, "out", "in"); // null: transition ended first
    }

    @Test
    public void media() {
        var h = new VideoFrameReleaseHelper();
        var d = new ExoTrackSelection.Definition(); var t = new Track(); var x = new Exception(); var p = new concurrent.PendingResult();
        var ds = ctx.getSystemService(android.hardware.display.DisplayManager.class).getDisplay(0);
        // Kind 0 on a VideoFrameReleaseHelper stores the new default display in the helper's
        // display field.
        adapter(h, 0).onDefaultDisplayChanged(ds);
        // Kind 0 on the factory builds a RandomTrackSelection that holds the same Definition
        // instance.
        var s = (RandomTrackSelection) adapter(new RandomTrackSelection.Factory(), 0).createAdaptiveTrackSelection(d);
        same(d, s.definition, ds, h.display, t, adapter(new FragmentedMp4Extractor(), 14).apply(t));
        // Type 10 reports x to the DRM listener; the null first argument is not needed on this
        // path.
        run(10, null, (DrmSessionEventListener) got::add, x);
        // Type 12 runs the Runnable and only then sets p to "v", so the Runnable logs the value p
        // held before the set.
        run(12, p, (Runnable) () -> got.add(p.value), "v");
        got(x, null); // null: ran before the set
        assertSame("v", p.value);
    }

    @Test
    public void firebaseAndTasks() {
        var fr = new ConfigFetchHandler.FetchResponse(); var c = new ConfigContainer(); var cl = new CountDownLatch(1);
        var px = new CrashlyticsNativeComponentDeferredProxy(); var l = new CrashlyticsRemoteConfigListener();
        var tm = new com.google.firebase.perf.transport.TransportManager(); var g = new com.google.firebase.perf.v1.GaugeMetric(); var src = new TaskCompletionSource<>();
        var ev = new com.google.firebase.sessions.SessionEvent();
        // Kind 0 on a FetchResponse stores the container as fetchedConfigs and returns a Task
        // whose result is the FetchResponse itself.
        Task done = adapter(fr, 0).then((Object) c);
        // The same completed task gives true through kind 19 with no target and false through kind
        // 0 with a Task target.
        assertEquals(List.of(true, false), List.of(adapter(null, 19).then(done), adapter(new Task(), 0).then(done)));
        // Kind 20 counts the latch down once for the task, taking its count from 1 to 0.
        adapter(cl, 20).then(done);
        assertEquals(0, cl.getCount());
        adapter(px, 17).handle(() -> c); adapter(l, 0).handle(() -> c);
        // Type 14 calls the Callable on the given Executor; Runnable::run runs it on this thread,
        // so src already holds c when run returns. Type 16 stores the gauge metric on the
        // transport manager, with a null third argument.
        run(14, (Callable<?>) () -> c, (Executor) Runnable::run, src); run(16, tm, g, null);
        same(fr, done.getResult(), c, fr.fetchedConfigs, c, px.component, c, l.remoteConfig, c, src.getTask().getResult(), g, tm.metric,
                ev, adapter(new com.google.firebase.sessions.EventGDTLogger(), 0).apply(ev));
        // Type 19 passes its second and third arguments to the BiConsumer as key and value, in
        // that order.
        run(19, (BiConsumer<String, ConfigContainer>) (k, y) -> got.addAll(List.of(k, y)), "k", c);
        got("k", c);
    }

    @Test
    public void ads() {
        var mc = new io.flutter.plugin.common.MethodCall(); var max = new AppLovinMAXAdView(); var nat = new AppLovinMAXNativeAdView();
        var tl = new com.applovin.impl.tl(); var x = new Throwable();
        var ins = new viewcompat.InsetsSnapshot(); var st = new com.unity3d.services.ads.operation.load.LoadOperationState();
        // Kind 10 routes to AppLovinMAXAdView and kind 0 to AppLovinMAXNativeAdView; each keeps
        // the MethodCall, and the null result is never touched.
        adapter(max, 10).onMethodCall(mc, null); adapter(nat, 0).onMethodCall(mc, null);
        new DispatchRunnable(st, UnityAdsLoadError.INTERNAL_ERROR, "m", 28).run(); // enum stored in third
        // Each adapter call below must return the exact object it was given, and the web view
        // container returns the insets it receives.
        same(mc, max.call, mc, nat.call, tl, adapter(new com.applovin.impl.sdk.ad.d_2(), 12).apply(tl),
                x, adapter(new aa(), 25).a(x), x, adapter(new s1_2(), 27).a(x), x, adapter(new t1_2(), 0).a(x),
                ins, adapter(new com.unity3d.ads.adplayer.AndroidWebViewContainer(), 0).onApplyInsets(null, ins), UnityAdsLoadError.INTERNAL_ERROR, st.error);
        // Type 26 gives the show listener the id, an error value and the exception's message: "s",
        // INTERNAL_ERROR and "1" join to "sINTERNAL_ERROR1".
        run(26, (IUnityAdsShowListener) (id, e, m) -> got.add(id + e + m), "s", new Exception("1"));
        // The form with the int last still hands the init listener the enum and "3" when that int
        // is 99.
        new DispatchRunnable((IUnityAdsInitializationListener) (e, m) -> got.add(e + m), UnityAdsInitializationError.INTERNAL_ERROR, "3", 99).run();
        got("sINTERNAL_ERROR1", "INTERNAL_ERROR3");
    }

    @Test
    public void oneSignal() {
        var act = new PermissionsActivity(); var ps = new String[0]; var a = new a_2(); var o = new a_2();
        // Type 1 stores the permission array, which is checked by identity, so an empty array is
        // enough.
        run(1, act, ps, null); run(20, a, (Runnable) () -> got.add("ran"), o);
        same(ps, act.permissions, o, a.owner);
        got("ran");
    }

    @Test
    public void flutterViewCheck() {
        // With a Class array as target, the check is true when the view is an instance of any
        // listed class: a Button passes as a TextView, while a plain View matches neither class.
        var k = adapter(new Class[] {ImageView.class, TextView.class}, 0);
        assertEquals(List.of(true, false), List.of(k.run(new Button(ctx)), k.run(new View(ctx))));
    }
}
