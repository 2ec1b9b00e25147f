// Stand-in for ExoPlayer (not served here): only the members this project calls.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
    /**
     * ExoPlayer's method also takes a window index and a media period id, and has an empty default
     * body.
     */
    void onDownstreamFormatChanged(MediaLoadData data);

    class EventDispatcher {
        public static void e(EventDispatcher dispatcher, MediaSourceEventListener listener, MediaLoadData data) {
            listener.onDownstreamFormatChanged(data);
        }
    }
}
