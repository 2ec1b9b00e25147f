// Stand-in for ExoPlayer (not served here): only the members this project calls.
package com.google.android.exoplayer2.video;

import android.view.Display;

public class VideoFrameReleaseHelper {
    public Display display;

    public static void a(VideoFrameReleaseHelper helper, Display display) {
        helper.display = display;
    }

    public interface DisplayHelper {
        interface Listener {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
