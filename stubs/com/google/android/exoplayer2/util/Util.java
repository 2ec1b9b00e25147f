// Stand-in for ExoPlayer (not served here): only the members this project calls.
package com.google.android.exoplayer2.util;

import concurrent.PendingResult;

public class Util {
    public static void b(PendingResult result, Runnable runnable, Object value) {
        runnable.run();
        result.set(value);
    }
}
