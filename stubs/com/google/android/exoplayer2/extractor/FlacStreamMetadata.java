// Stand-in for ExoPlayer's FlacStreamMetadata (not served here): only the members this project calls.
package com.google.android.exoplayer2.extractor;

public class FlacStreamMetadata {
    public final int sampleRate;
    public final long totalSamples;

    public FlacStreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }

    public long getSampleNumber(long timeUs) {
        return util.MathUtil.constrain(timeUs * sampleRate / 1000000L, 0L, totalSamples - 1L);
    }
}
