// Stand-in for ExoPlayer (not served here): only the members this project calls.
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.decoder.*;

public interface VideoRendererEventListener {
    class EventDispatcher {
        public static void i(EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) { }
    }
}
