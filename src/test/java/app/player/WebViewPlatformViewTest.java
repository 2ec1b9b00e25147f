/*
 * Checks WebViewPlatformView's client: the progress bar and playback script around a page load, an
 * inline error page when a load fails, and which main-frame navigations it blocks. The fields
 * build a new view for every test, because JUnit makes a new instance for each one. The client is
 * taken from the Robolectric shadow and called directly, and script runs are detected through the
 * shadow's record of the last evaluated JavaScript.
 */
package app.player;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.*;
import java.lang.reflect.Proxy;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewPlatformViewTest {
    static final String PAGE = "https://live.test/watch";
    final WebViewPlatformView view = new WebViewPlatformView(RuntimeEnvironment.getApplication(), PAGE);
    final WebView web = view.webView;
    final ShadowWebView shadow = shadowOf(web);
    final WebViewClient client = shadow.getWebViewClient();

    // True when the page script ran since the last check.
    boolean injected() {
        // Some script must already have been evaluated: the shadow returns null before the first
        // evaluation, and contains would then throw.
        boolean ran = shadow.getLastEvaluatedJavascript().contains("unmuteAndPlayVideos");
        // Evaluating "mark" replaces the last recorded script, so a later check finds
        // "unmuteAndPlayVideos" only if the page injected it again.
        web.evaluateJavascript("mark", null);
        return ran;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void pageLoadShowsProgressAndInjectsScript() {
        client.onPageStarted(web, PAGE, null);
        assertEquals(VISIBLE, view.progressBar.getVisibility());
        assertTrue(injected());
        client.onPageFinished(web, PAGE);
        assertEquals(GONE, view.progressBar.getVisibility());
        assertTrue(injected());
        // After the page finishes, the script runs again 2000 ms later and then 3000 ms after
        // that; each boundary is checked one millisecond early and then on time: 1999 no, 2000
        // yes, 4999 no, 5000 yes.
        idle(1999);
        assertFalse(injected());
        idle(1);
        assertTrue(injected());
        idle(2999);
        assertFalse(injected());
        idle(1);
        assertTrue(injected());
    }

    @Test
    public void loadErrorShowsErrorPage() {
        // A failed load shows an HTML page that holds the error description in a paragraph; a null
        // description falls back to "Connection error".
        client.onReceivedError(web, -2, "offline", PAGE);
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("<p>offline</p>"));
        client.onReceivedError(web, -2, null, PAGE);
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("<p>Connection error</p>"));
    }

    /**
     * A dynamic proxy answers getUrl with the parsed url and every other method with mainFrame, so
     * a method that does not return a boolean would throw ClassCastException. A true result means
     * the client overrode, and so blocked, the navigation.
     */
    boolean blocks(String url, boolean mainFrame) {
        return client.shouldOverrideUrlLoading(web, (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (p, m, args) -> m.getName().equals("getUrl") ? Uri.parse(url) : mainFrame));
    }

    @Test
    public void mainFrameStaysOnCurrentHostOrAllowedSite() {
        // On the main frame, a foreign host and a non-web URL such as about:blank are blocked,
        // while the page's own host and the allowed site pass; the same foreign host passes when
        // the request is not for the main frame.
        assertTrue(blocks("https://ads.test/x", true));
        assertFalse(blocks("https://live.test/next", true));
        assertFalse(blocks("https://www.kora-top.zip/m", true));
        assertTrue(blocks("about:blank", true));
        assertFalse(blocks("https://ads.test/x", false));
        // The query holds a space and a pipe, which java.net.URI rejects; live.test must still
        // count as the current host after this load.
        web.loadUrl("https://live.test/watch?q=a b|c");
        assertFalse(blocks("https://live.test/next", true));
    }
}
