/*
 * Packs a deferred call into a Runnable: the constructor stores an integer selector and up to
 * three untyped arguments, and run() casts those arguments to the types the chosen branch expects
 * and invokes one target. Most branches forward straight to a static or instance method on a
 * library class. A few do their own work: registering an interleaved data listener, combining two
 * completions, or wiring a font loader to an executor. Branch 2 chains into branch 3 by building a
 * new DispatchRunnable that runs once a worker shutdown finishes. Arguments are not type-checked
 * when stored, so a mismatched slot fails only when run() executes.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.G0_2
import androidx.fragment.app.u0_2

import async.Completion
import callbacks.LoaderCallback
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.onesignal.core.activities.PermissionsActivity
import com.startapp.sdk.ads.banner.BannerListener
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.internal.a0_2
import com.startapp.sdk.internal.e7_2
import com.startapp.sdk.internal.j1_2
import com.startapp.sdk.internal.y6_2
import com.startapp.sdk.internal.zc
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import concurrent.PendingResult
import emoji.BackgroundFontLoader
import emoji.FontMetadataLoader
import emoji.LoadCallback
import emoji.MetadataLoader
import fonts.FontConfigFactory
import service.ServiceController

import java.io.Serializable
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/** Runs one of several deferred calls, chosen by [type], with up to three captured arguments. */
class DispatchRunnable(
    val type: Int, val first: Any?,
    val second: Any?, val third: Any?
) : Runnable {

    /**
     * Takes the selector last and swaps the other two slots: the enum goes to third and the string
     * to second. For example, DispatchRunnable(listener, error, "msg", 29) stores second = "msg"
     * and third = error, which is the order the else branch reads them in.
     */
    constructor(first: Any?, second: Enum<*>?, third: String?, type: Int) : this(type, first, third, second)

    /**
     * Any selector outside 0 to 28, including negatives, falls through to the else branch rather
     * than being rejected.
     */
    override fun run() {
        when (type) {
            0 -> {
                val loadable = first as DataLoadable
                val transport = second as String?
                val holder = loadable.listener.target as LoaderHolder
                // The transport string is recorded on the holder before the period is touched, so
                // track setup below can see it.
                holder.transport = transport
                val pair = third as PipePair
                val dataListener = pair.getDataListener()
                val period = holder.listener
                if (dataListener != null) {
                    // The listener is keyed by the pair's local port, so data arriving for that
                    // port reaches it; with no listener, the period's interleaved flag is left as
                    // it was.
                    period.client.messageChannel.dataListeners.put(pair.getLocalPort(), dataListener)
                    period.usingInterleavedData = true
                }
                // Runs whether or not a listener was registered.
                period.setupTracksIfReady()
            }
            1 -> {
                val permissions = second as Array<String>?
                val results = third as IntArray?
                PermissionsActivity.a(first as PermissionsActivity?, permissions, results)
            }
            2 -> {
                val controller = first as ServiceController
                val pending = second as Completion?
                val result = third as Completion?
                controller.active = false
                val shutdown = controller.worker.shutdown()
                // The new runnable gets the earlier pending completion as first, the shutdown as
                // second and the caller's result as third, so branch 3 settles the result only
                // after the shutdown is done.
                shutdown.onDone(DispatchRunnable(3, pending, shutdown, result))
            }
            3 -> {
                val succeeded = (first as Completion).isSuccessful()
                val result = third as Completion
                // The result completes only when both the pending completion and the shutdown
                // succeeded; if either failed, it fails with a null cause.
                if (succeeded && (second as Completion).isSuccessful()) {
                    result.complete()
                } else {
                    result.fail(null)
                }
            }
            4 -> {
                val loader = first as BackgroundFontLoader
                val callback = second as LoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // A missing font provider is turned into an exception so that it follows the
                    // same failure path as any error raised during loading.
                    val config = FontConfigFactory.create(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.loader as FontMetadataLoader
                    // The executor is assigned while holding the metadata loader's own lock, so
                    // other code that synchronizes on that lock sees the assignment.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    (config.loader as MetadataLoader).load(LoadCallback(callback, executor))
                } catch (e: Throwable) {
                    // On any failure, including one thrown by load itself, the callback is told
                    // and the executor is shut down so it takes no new tasks.
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }
            5 -> {
                val container = first as ViewGroup
                val effect = third as androidx.fragment.app.e_2
                // Ends the pending transition for the view in second, letting the container finish
                // that view's removal, before the effect in third is passed on.
                container.endViewTransition(second as View?)
                effect.c.a.c(effect)
            }
            6 -> {
                val transition = third as androidx.fragment.app.n_2
                val inFragment = (first as G0_2).c
                val outFragment = (second as G0_2).c
                u0_2.a
                // The transition's flag picks which fragment's enter-transition callback is
                // fetched: the second argument's fragment when set, otherwise the first's.
                if (transition.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            7 -> {
                // Branches 7 through 28 only cast and forward, so each slot must hold the type the
                // target expects, in the order the target takes them.
                com.applovin.impl.adview.a_2.n(
                    first as com.applovin.impl.adview.a_2?,
                    second as String?, third as String?
                )
            }
            8 -> {
                val request = second as com.applovin.impl.sdk.network.d_2?
                com.applovin.impl.sdk.network.b_2.f(
                    first as com.applovin.impl.sdk.network.b_2?, request,
                    third as AppLovinPostbackListener?
                )
            }
            9 -> {
                AudioRendererEventListener.EventDispatcher.d(
                    first as AudioRendererEventListener.EventDispatcher?,
                    second as Format?, third as DecoderReuseEvaluation?
                )
            }
            10 -> {
                DrmSessionEventListener.EventDispatcher.e(
                    first as DrmSessionEventListener.EventDispatcher?,
                    second as DrmSessionEventListener?, third as Exception?
                )
            }
            11 -> {
                MediaSourceEventListener.EventDispatcher.e(
                    first as MediaSourceEventListener.EventDispatcher?,
                    second as MediaSourceEventListener?, third as MediaLoadData?
                )
            }
            12 -> {
                // The third argument is passed uncast, so any value is accepted here.
                Util.b(first as PendingResult?, second as Runnable?, third)
            }
            13 -> {
                VideoRendererEventListener.EventDispatcher.i(
                    first as VideoRendererEventListener.EventDispatcher?,
                    second as Format?, third as DecoderReuseEvaluation?
                )
            }
            14 -> {
                // The completion source in third receives the outcome of the callable in first,
                // which is run through the executor in second.
                val completion = third as TaskCompletionSource<Any?>?
                Utils.e(first as Callable<Any?>?, second as Executor?, completion)
            }
            15 -> {
                SessionManager.a(first as SessionManager?, second as Context?, third as PerfSession?)
            }
            16 -> {
                // Branches 16 to 18 differ only in the metric type cast from second: gauge, trace
                // or network request.
                TransportManager.f(
                    first as TransportManager?, second as GaugeMetric?,
                    third as ApplicationProcessState?
                )
            }
            17 -> {
                TransportManager.c(
                    first as TransportManager?, second as TraceMetric?,
                    third as ApplicationProcessState?
                )
            }
            18 -> {
                TransportManager.d(
                    first as TransportManager?, second as NetworkRequestMetric?,
                    third as ApplicationProcessState?
                )
            }
            19 -> {
                val container = third as ConfigContainer?
                ConfigGetParameterHandler.a(
                    first as BiConsumer<String, ConfigContainer>?,
                    second as String?, container
                )
            }
            20 -> {
                val runnable = second as Runnable?
                val owner = third as com.onesignal.core.internal.application.impl.a_2?
                com.onesignal.core.internal.application.impl.a_2.b(
                    first as com.onesignal.core.internal.application.impl.a_2?,
                    runnable, owner
                )
            }
            21 -> {
                val listener = second as AdEventListener?
                val ad = third as Ad?
                a0_2.a(first as Context?, listener, ad)
            }
            22 -> {
                val key = second as String?
                val value = third as Serializable?
                e7_2.b(first as Context?, key, value)
            }
            23 -> {
                val listener = second as BannerListener?
                val view = third as View?
                j1_2.a(first as Context?, listener, view)
            }
            24 -> {
                val items = second as List<*>?
                val values = third as Map<*, *>?
                y6_2.b(first as y6_2?, items, values)
            }
            25 -> {
                (first as zc).a(second as String?, third as String?, null)
            }
            26 -> {
                // Branches 26 and 27 share the same slot layout and differ only in the listener
                // type, show or load.
                val error = third as Throwable?
                UnityAds.a(first as IUnityAdsShowListener?, second as String?, error)
            }
            27 -> {
                val error = third as Throwable?
                UnityAds.c(first as IUnityAdsLoadListener?, second as String?, error)
            }
            // Slots are passed out of order: the load error from third comes before the string
            // from second.
            28 -> {
                LoadOperationState.b(
                    first as LoadOperationState?,
                    third as UnityAds.UnityAdsLoadError?, second as String?
                )
            }
            else -> {
                // This is the branch the secondary constructor's slot swap produces: the message
                // sits in second and the initialization error in third.
                val message = second as String?
                SdkProperties.a(
                    first as IUnityAdsInitializationListener?,
                    third as UnityAds.UnityAdsInitializationError?, message
                )
            }
        }
    }
}
