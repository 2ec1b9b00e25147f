/*
 * Drives a player WebView for a WebViewPlatformView. It shows the container's progress bar while a
 * page loads, injects the same autoplay-and-unmute script at page start and again at page finish,
 * and then schedules two more injections through the container's mainHandler. A load error
 * replaces the page with an inline dark HTML notice that carries the error description. Main-frame
 * navigations are allowed only to the host of the container's current URL or to hosts that pass a
 * fixed site check. All state lives in the container, and this client keeps none of its own.
 */
package app.player;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import strings.StringUtils;
import strings.TextBlocks;

public final class PlayerWebViewClient extends WebViewClient {
    /**
     * Supplies progressBar, mainHandler and webView, which are read on each callback rather than
     * cached, so they must be set before the first page event.
     */
    public final WebViewPlatformView container;

    public PlayerWebViewClient(WebViewPlatformView container) {
        this.container = container;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Shown on every page start; only onPageFinished and onReceivedError hide it again.
        this.container.progressBar.setVisibility(View.VISIBLE);
        if (view != null) {
            // Runs against whatever document is current when the callback fires, which may not yet
            // hold the new page's videos; the later injections and the script's own
            // MutationObserver cover videos added afterwards.
            view.evaluateJavascript("(function() {\n    function triggerClick(el) {\n        if (!el) return;\n        var event = new MouseEvent('click', {\n            view: window,\n            bubbles: true,\n            cancelable: true\n        });\n        el.dispatchEvent(event);\n    }\n    \n    function unmuteAndPlayVideos() {\n        var videos = document.querySelectorAll('video');\n        videos.forEach(function(v) {\n            v.setAttribute('playsinline', 'true');\n            v.setAttribute('controls', 'true');\n            v.setAttribute('preload', 'auto');\n            v.muted = false;                   // \ud83d\udd0a unmute\n            v.volume = 1.0;                    // \ud83d\udd0a max volume\n            v.play().catch(function(e) {\n                triggerClick(v);\n                // Retry after a short delay\n                setTimeout(function() { v.play(); }, 500);\n            });\n        });\n    }\n    \n    function unmuteIframeVideos() {\n        var iframes = document.querySelectorAll('iframe');\n        iframes.forEach(function(iframe) {\n            try {\n                var doc = iframe.contentDocument || iframe.contentWindow.document;\n                if (doc) {\n                    var iframeVideos = doc.querySelectorAll('video');\n                    iframeVideos.forEach(function(v) {\n                        v.setAttribute('playsinline', 'true');\n                        v.setAttribute('controls', 'true');\n                        v.muted = false;\n                        v.volume = 1.0;\n                        v.play().catch(function(){});\n                    });\n                }\n            } catch(e) {}\n        });\n    }\n    \n    // Allow autoplay on iframes\n    document.querySelectorAll('iframe').forEach(function(f) {\n        if (f.hasAttribute('sandbox')) f.removeAttribute('sandbox');\n        f.setAttribute('allow', 'autoplay; fullscreen; encrypted-media; picture-in-picture');\n    });\n    \n    // Player specific triggers\n    if (typeof jwplayer !== 'undefined') { jwplayer().play(); }\n    if (typeof videojs !== 'undefined') {\n        var players = videojs.getAllPlayers();\n        for (var p in players) { if (players[p].play) players[p].play(); }\n    }\n    \n    // Hide ads\n    var style = document.createElement('style');\n    style.innerHTML = '.ad, .ads, [class^=\"ad-\"], [class*=\" ad-\"], [id^=\"ad-\"], iframe[src*=\"doubleclick\"], .jw-flag-ads { display: none !important; }';\n    document.head.appendChild(style);\n    \n    var vstyle = document.createElement('style');\n    vstyle.innerHTML = 'video { width: 100%; height: auto; max-width: 100%; }';\n    document.head.appendChild(vstyle);\n    \n    unmuteAndPlayVideos();\n    unmuteIframeVideos();\n    \n    // Observe for dynamically added videos\n    var observer = new MutationObserver(function() {\n        unmuteAndPlayVideos();\n        unmuteIframeVideos();\n    });\n    observer.observe(document.documentElement, { childList: true, subtree: true });\n    \n    // Fallback click-to-play\n    document.body.addEventListener('touchstart', function() {\n        unmuteAndPlayVideos();\n        unmuteIframeVideos();\n    }, { once: true });\n})();", null);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hidden before the script runs, so a slow or failing script cannot keep the bar visible.
        this.container.progressBar.setVisibility(View.GONE);
        if (view != null) {
            view.evaluateJavascript("(function() {\n    function triggerClick(el) {\n        if (!el) return;\n        var event = new MouseEvent('click', {\n            view: window,\n            bubbles: true,\n            cancelable: true\n        });\n        el.dispatchEvent(event);\n    }\n    \n    function unmuteAndPlayVideos() {\n        var videos = document.querySelectorAll('video');\n        videos.forEach(function(v) {\n            v.setAttribute('playsinline', 'true');\n            v.setAttribute('controls', 'true');\n            v.setAttribute('preload', 'auto');\n            v.muted = false;                   // \ud83d\udd0a unmute\n            v.volume = 1.0;                    // \ud83d\udd0a max volume\n            v.play().catch(function(e) {\n                triggerClick(v);\n                // Retry after a short delay\n                setTimeout(function() { v.play(); }, 500);\n            });\n        });\n    }\n    \n    function unmuteIframeVideos() {\n        var iframes = document.querySelectorAll('iframe');\n        iframes.forEach(function(iframe) {\n            try {\n                var doc = iframe.contentDocument || iframe.contentWindow.document;\n                if (doc) {\n                    var iframeVideos = doc.querySelectorAll('video');\n                    iframeVideos.forEach(function(v) {\n                        v.setAttribute('playsinline', 'true');\n                        v.setAttribute('controls', 'true');\n                        v.muted = false;\n                        v.volume = 1.0;\n                        v.play().catch(function(){});\n                    });\n                }\n            } catch(e) {}\n        });\n    }\n    \n    // Allow autoplay on iframes\n    document.querySelectorAll('iframe').forEach(function(f) {\n        if (f.hasAttribute('sandbox')) f.removeAttribute('sandbox');\n        f.setAttribute('allow', 'autoplay; fullscreen; encrypted-media; picture-in-picture');\n    });\n    \n    // Player specific triggers\n    if (typeof jwplayer !== 'undefined') { jwplayer().play(); }\n    if (typeof videojs !== 'undefined') {\n        var players = videojs.getAllPlayers();\n        for (var p in players) { if (players[p].play) players[p].play(); }\n    }\n    \n    // Hide ads\n    var style = document.createElement('style');\n    style.innerHTML = '.ad, .ads, [class^=\"ad-\"], [class*=\" ad-\"], [id^=\"ad-\"], iframe[src*=\"doubleclick\"], .jw-flag-ads { display: none !important; }';\n    document.head.appendChild(style);\n    \n    var vstyle = document.createElement('style');\n    vstyle.innerHTML = 'video { width: 100%; height: auto; max-width: 100%; }';\n    document.head.appendChild(vstyle);\n    \n    unmuteAndPlayVideos();\n    unmuteIframeVideos();\n    \n    // Observe for dynamically added videos\n    var observer = new MutationObserver(function() {\n        unmuteAndPlayVideos();\n        unmuteIframeVideos();\n    });\n    observer.observe(document.documentElement, { childList: true, subtree: true });\n    \n    // Fallback click-to-play\n    document.body.addEventListener('touchstart', function() {\n        unmuteAndPlayVideos();\n        unmuteIframeVideos();\n    }, { once: true });\n})();", null);
        }
        // Both tasks capture view as given; a null view still gets both tasks posted, and each
        // then only dereferences the container when it runs.
        Handler handler = this.container.mainHandler;
        // Timeline for a page finishing at time t: the script runs at t, then at t+2000 ms (action
        // 0) and at t+5000 ms (action 1), so one load runs it four times counting onPageStarted.
        // The posted tasks are never removed, so after a quick navigation they run against the
        // next document.
        handler.postDelayed(new DelayedScriptRunner(this.container, view, 0), 2000L);
        handler.postDelayed(new DelayedScriptRunner(this.container, view, 1), 5000L);
    }

    /**
     * Hides the progress bar and, when a WebView is given, replaces its content with an inline
     * notice showing the error description.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.container.progressBar.setVisibility(View.GONE);
        if (view != null) {
            // A null description falls back to a fixed message, so the notice never shows the text
            // null.
            if (description == null) {
                description = "Connection error";
            }
            // Loaded with a base URL so that '#' in the markup is not taken as a URL fragment.
            view.loadDataWithBaseURL(null, TextBlocks.trimIndent("\n                    <html><body style='background:#111;color:white;text-align:center;padding:40px'>\n                    <h3>\u26a0\ufe0f Failed to load stream</h3>\n                    <p>" + description + "</p>\n                    <p>Tap back and try again</p>\n                    </body></html>\n                    "), "text/html", "utf-8", null);
        }
    }

    /**
     * Returning true cancels the navigation. The request host and the host of the container's
     * current URL each become an empty string when absent, and a main-frame request is blocked
     * unless its host is non-empty and either equals the current host or passes the
     * StringUtils.contains check against the fixed site string. Example: on a page at a.example, a
     * link to a.example/x loads because the hosts match; a link to b.example is blocked unless the
     * site check matches; a request with no host is blocked. A null request or a subframe request
     * always loads.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String currentHost = "";
        Uri url;
        String host;
        // The short-circuit chain assigns url and then host; any null along the way leaves host
        // empty, which the return treats as a disallowed target.
        if (request == null || (url = request.getUrl()) == null || (host = url.getHost()) == null) {
            host = "";
        }
        // Reads the container's WebView rather than the view parameter, so the comparison relies
        // on this client being attached to that same WebView.
        String currentUrl = this.container.webView.getUrl();
        if (currentUrl != null) {
            // Parsed as leniently as the request URL, so a current URL with illegal characters
            // still gives its host.
            String currentUrlHost = Uri.parse(currentUrl).getHost();
            // When the current URL has no host, currentHost stays empty; a non-empty request host
            // can then never match it, so only the site check can let a main-frame navigation
            // through.
            if (currentUrlHost != null) {
                currentHost = currentUrlHost;
            }
        }
        // Block main-frame navigations that leave both the current host and the allowed site.
        return request != null && request.isForMainFrame() && (host.length() <= 0 || !host.equals(currentHost))
                && (host.length() <= 0 || !StringUtils.contains(host, "kora-top.zip"));
    }
}
