// Stand-in for ExoPlayer (not served here): only the members this project calls.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.decoder.*;

public interface AudioRendererEventListener {
    class EventDispatcher {
        public static void d(EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) { }
    }
}
