/*
 * Prints, rather than asserts, what PlayerActivity shows right after launch and five seconds
 * later, then what WebViewPlatformView shows while a page loads and after it has loaded. It has no
 * assertions, so it fails only if some step throws. The WebView client is taken from the
 * Robolectric shadow and called by hand, because Robolectric's WebView loads no pages itself.
 */
package app.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import com.adwasport.app.PlayerActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// README example: starts the app as its host would and prints what the screen shows.
// mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Maps VISIBLE to "shown" and both INVISIBLE and GONE to "hidden".
     */
    static String state(View v) {
        return v.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    @Test
    public void start() {
        String stream = "http://127.0.0.1:8080/live.m3u8";
        // The host's part: the device can play this stream.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        PlayerActivity screen = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(stream))).setup().get();
        // idle() runs only the work due now, without moving the clock, so the overlays are still
        // printed as shown.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Player " + stream + ": playing=" + screen.player.isPlaying() + ", controls "
                + state(screen.controls) + ", stats " + state(screen.stats) + " (video " + screen.stats.getText() + ")");
        // Five seconds covers the 3000 ms control timeout and the stats timeout at 5000 ms that
        // PlayerActivityTest checks, so both overlays now print as hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("5 s later: controls " + state(screen.controls) + ", stats " + state(screen.stats)
                + ", playing=" + screen.player.isPlaying());

        // The host's part: the engine makes the view; the WebView calls its client.
        String page = "http://127.0.0.1:8080/watch";
        WebViewPlatformView view = new WebViewPlatformView(screen, page);
        // The shadow returns the client that the view installed, and calling its callbacks by hand
        // does the WebView's part.
        WebViewClient client = shadowOf(view.webView).getWebViewClient();
        client.onPageStarted(view.webView, page, null);
        System.out.println("Page " + page + " loading: progress bar " + state(view.progressBar));
        client.onPageFinished(view.webView, page);
        System.out.println("Page loaded: progress bar " + state(view.progressBar) + ", playback script injected: "
                + (shadowOf(view.webView).getLastEvaluatedJavascript() != null));
        view.dispose();
    }
}
