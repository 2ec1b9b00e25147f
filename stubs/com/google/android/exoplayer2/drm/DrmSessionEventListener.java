// Stand-in for ExoPlayer (not served here): only the members this project calls.
package com.google.android.exoplayer2.drm;

public interface DrmSessionEventListener {
    /**
     * ExoPlayer's method also takes a window index and a media period id, and has an empty default
     * body.
     */
    void onDrmSessionManagerError(Exception error);

    class EventDispatcher {
        public static void e(EventDispatcher dispatcher, DrmSessionEventListener listener, Exception error) {
            listener.onDrmSessionManagerError(error);
        }
    }
}
