// Stand-in for ExoPlayer's BinarySearchSeeker (not served here): only the members this project calls.
package com.google.android.exoplayer2.extractor;

public abstract class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
