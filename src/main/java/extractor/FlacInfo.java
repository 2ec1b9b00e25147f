/*
 * Adds nothing to its superclass; the constructor passes the sample rate and total samples
 * straight through.
 */
package extractor;

import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

/** The project's name for FlacStreamMetadata. */
public final class FlacInfo extends FlacStreamMetadata {
    public FlacInfo(int sampleRate, long totalSamples) {
        super(sampleRate, totalSamples);
    }
}
