/*
 * Builds a Flutter platform view whose view is a frame holding a WebView, with a progress spinner
 * centred over it, and starts loading the URL at once. The WebView's client gets this object.
 * dispose clears every task still pending on the main-thread handler before destroying the
 * WebView.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import io.flutter.plugin.platform.PlatformView;

// Flutter platform view showing a stream page.
public final class WebViewPlatformView implements PlatformView {
    public final FrameLayout layout;
    public final WebView webView;
    public final ProgressBar progressBar;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebViewPlatformView(Context context, String url) {
        layout = new FrameLayout(context);
        webView = new WebView(context);
        progressBar = new ProgressBar(context);
        WebSettings settings = webView.getSettings();
        // Scripts, DOM storage and playback without a tap are enabled, so a page's player can
        // start by itself.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new PlayerWebViewClient(this));
        layout.addView(webView);
        // Added after the WebView, so the spinner draws on top of it.
        layout.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        webView.loadUrl(url);
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public void dispose() {
        mainHandler.removeCallbacksAndMessages(null);
        webView.destroy();
    }
}
