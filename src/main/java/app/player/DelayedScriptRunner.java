/*
 * Runs, as a Runnable, a fixed JavaScript snippet in a WebView that forces page videos to play
 * unmuted, strips iframe sandboxing, hides elements matching ad selectors and keeps reapplying
 * itself as the page changes. PlayerWebViewClient creates two instances when a page finishes and
 * posts them through the container's mainHandler at 2000 and 5000 ms, so the script runs again
 * after players that load late have appeared. The action code picks a branch in run, and both
 * branches inject the same script. All fields are final and set once in the constructor, so each
 * instance is one fixed scheduled task.
 */
package app.player;

import android.webkit.WebView;

// Re-injects the playback script after a delay once the page has loaded.
public final class DelayedScriptRunner implements Runnable {
    /**
     * Branch selector for run: 0 takes the first case and any other value the default case;
     * PlayerWebViewClient passes 0 and 1.
     */
    public final int action;
    /**
     * Dereferenced in run before anything else, so a null container throws NullPointerException
     * there even when webView is set.
     */
    public final WebViewPlatformView container;
    /**
     * Target of the injection; may be null, in which case run does nothing beyond the container
     * check.
     */
    public final WebView webView;

    /**
     * Stores its arguments as given; nothing is checked until run executes on the handler's
     * thread.
     */
    public DelayedScriptRunner(WebViewPlatformView container, WebView webView, int action) {
        this.action = action;
        this.container = container;
        this.webView = webView;
    }

    @Override
    public final void run() {
        // Both branches end in return, so exactly one evaluation happens per run.
        switch (this.action) {
            case 0: {
                // Throws NullPointerException when container is null; the returned class is
                // unused.
                this.container.getClass();
                // A null WebView skips injection silently, so a task posted with a null view is
                // harmless.
                if (webView != null) {
                    // The script defines two helpers. One walks every video element, sets
                    // playsinline, controls and preload, unmutes at volume 1.0 and calls play; if
                    // play rejects, it dispatches a synthetic bubbling click on the element and
                    // retries play after 500 ms. The other does the same, without the retry, for
                    // videos inside iframes whose document is reachable, swallowing the exception
                    // that unreachable frames throw. The script then removes sandbox from every
                    // iframe, grants autoplay and fullscreen through allow, and calls play on
                    // jwplayer and on each videojs player when those globals exist.
                    webView.evaluateJavascript("(function() {\n    function triggerClick(el) {\n        if (!el) return;\n        var event = new MouseEvent('click', {\n            view: window,\n            bubbles: true,\n            cancelable: true\n        });\n        el.dispatchEvent(event);\n    }\n    \n    function unmuteAndPlayVideos() {\n        var videos = document.querySelectorAll('video');\n        videos.forEach(function(v) {\n            v.setAttribute('playsinline', 'true');\n            v.setAttribute('controls', 'true');\n            v.setAttribute('preload', 'auto');\n            v.muted = false;                   // \ud83d\udd0a unmute\n            v.volume = 1.0;                    // \ud83d\udd0a max volume\n            v.play().catch(function(e) {\n                triggerClick(v);\n                // Retry after a short delay\n                setTimeout(function() { v.play(); }, 500);\n            });\n        });\n    }\n    \n    function unmuteIframeVideos() {\n        var iframes = document.querySelectorAll('iframe');\n        iframes.forEach(function(iframe) {\n            try {\n                var doc = iframe.contentDocument || iframe.contentWindow.document;\n                if (doc) {\n                    var iframeVideos = doc.querySelectorAll('video');\n                    iframeVideos.forEach(function(v) {\n                        v.setAttribute('playsinline', 'true');\n                        v.setAttribute('controls', 'true');\n                        v.muted = false;\n                        v.volume = 1.0;\n                        v.play().catch(function(){});\n                    });\n                }\n            } catch(e) {}\n        });\n    }\n    \n    // Allow autoplay on iframes\n    document.querySelectorAll('iframe').forEach(function(f) {\n        if (f.hasAttribute('sandbox')) f.removeAttribute('sandbox');\n        f.setAttribute('allow', 'autoplay; fullscreen; encrypted-media; picture-in-picture');\n    });\n    \n    // Player specific triggers\n    if (typeof jwplayer !== 'undefined') { jwplayer().play(); }\n    if (typeof videojs !== 'undefined') {\n        var players = videojs.getAllPlayers();\n        for (var p in players) { if (players[p].play) players[p].play(); }\n    }\n    \n    // Hide ads\n    var style = document.createElement('style');\n    style.innerHTML = '.ad, .ads, [class^=\"ad-\"], [class*=\" ad-\"], [id^=\"ad-\"], iframe[src*=\"doubleclick\"], .jw-flag-ads { display: none !important; }';\n    document.head.appendChild(style);\n    \n    var vstyle = document.createElement('style');\n    vstyle.innerHTML = 'video { width: 100%; height: auto; max-width: 100%; }';\n    document.head.appendChild(vstyle);\n    \n    unmuteAndPlayVideos();\n    unmuteIframeVideos();\n    \n    // Observe for dynamically added videos\n    var observer = new MutationObserver(function() {\n        unmuteAndPlayVideos();\n        unmuteIframeVideos();\n    });\n    observer.observe(document.documentElement, { childList: true, subtree: true });\n    \n    // Fallback click-to-play\n    document.body.addEventListener('touchstart', function() {\n        unmuteAndPlayVideos();\n        unmuteIframeVideos();\n    }, { once: true });\n})();", null);
                }
                // The null callback passed to evaluateJavascript means the script's result is
                // discarded.
                return;
            }
            // After one pass of both helpers, the script's MutationObserver on documentElement
            // re-runs them on every child-list change anywhere in the subtree, and a one-shot
            // touchstart listener on body re-runs them on the first touch.
            default: {
                this.container.getClass();
                if (webView != null) {
                    // Same script as the first branch. Each evaluation appends two more style
                    // elements and registers another observer and touchstart listener on the
                    // current document, so repeated runs stack these hooks until the page
                    // navigates.
                    webView.evaluateJavascript("(function() {\n    function triggerClick(el) {\n        if (!el) return;\n        var event = new MouseEvent('click', {\n            view: window,\n            bubbles: true,\n            cancelable: true\n        });\n        el.dispatchEvent(event);\n    }\n    \n    function unmuteAndPlayVideos() {\n        var videos = document.querySelectorAll('video');\n        videos.forEach(function(v) {\n            v.setAttribute('playsinline', 'true');\n            v.setAttribute('controls', 'true');\n            v.setAttribute('preload', 'auto');\n            v.muted = false;                   // \ud83d\udd0a unmute\n            v.volume = 1.0;                    // \ud83d\udd0a max volume\n            v.play().catch(function(e) {\n                triggerClick(v);\n                // Retry after a short delay\n                setTimeout(function() { v.play(); }, 500);\n            });\n        });\n    }\n    \n    function unmuteIframeVideos() {\n        var iframes = document.querySelectorAll('iframe');\n        iframes.forEach(function(iframe) {\n            try {\n                var doc = iframe.contentDocument || iframe.contentWindow.document;\n                if (doc) {\n                    var iframeVideos = doc.querySelectorAll('video');\n                    iframeVideos.forEach(function(v) {\n                        v.setAttribute('playsinline', 'true');\n                        v.setAttribute('controls', 'true');\n                        v.muted = false;\n                        v.volume = 1.0;\n                        v.play().catch(function(){});\n                    });\n                }\n            } catch(e) {}\n        });\n    }\n    \n    // Allow autoplay on iframes\n    document.querySelectorAll('iframe').forEach(function(f) {\n        if (f.hasAttribute('sandbox')) f.removeAttribute('sandbox');\n        f.setAttribute('allow', 'autoplay; fullscreen; encrypted-media; picture-in-picture');\n    });\n    \n    // Player specific triggers\n    if (typeof jwplayer !== 'undefined') { jwplayer().play(); }\n    if (typeof videojs !== 'undefined') {\n        var players = videojs.getAllPlayers();\n        for (var p in players) { if (players[p].play) players[p].play(); }\n    }\n    \n    // Hide ads\n    var style = document.createElement('style');\n    style.innerHTML = '.ad, .ads, [class^=\"ad-\"], [class*=\" ad-\"], [id^=\"ad-\"], iframe[src*=\"doubleclick\"], .jw-flag-ads { display: none !important; }';\n    document.head.appendChild(style);\n    \n    var vstyle = document.createElement('style');\n    vstyle.innerHTML = 'video { width: 100%; height: auto; max-width: 100%; }';\n    document.head.appendChild(vstyle);\n    \n    unmuteAndPlayVideos();\n    unmuteIframeVideos();\n    \n    // Observe for dynamically added videos\n    var observer = new MutationObserver(function() {\n        unmuteAndPlayVideos();\n        unmuteIframeVideos();\n    });\n    observer.observe(document.documentElement, { childList: true, subtree: true });\n    \n    // Fallback click-to-play\n    document.body.addEventListener('touchstart', function() {\n        unmuteAndPlayVideos();\n        unmuteIframeVideos();\n    }, { once: true });\n})();", null);
                }
                return;
            }
        }
    }
}
