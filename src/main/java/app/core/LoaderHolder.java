/*
 * Builds the loader for one stream track: the sample buffer and owning period go into an output
 * target, and a DataLoadable is created with a CallbackAdapter that points back at this holder.
 */
package app.core;

import source.SampleBuffer;

public final class LoaderHolder {
    public final StreamPeriod listener;
    public final StreamTrack track;
    public final DataLoadable loader;
    public String transport;

    public LoaderHolder(StreamPeriod listener, StreamTrack track, int trackId, SampleBuffer sampleBuffer, PipePairFactory pipePairFactory) {
        this.listener = listener;
        this.track = track;
        // Kind 0 matches no case label in CallbackAdapter, so any of its switches takes the
        // default branch.
        CallbackAdapter adapter = new CallbackAdapter(this, 0);
        support.OutputTarget output = new support.OutputTarget();
        output.owner = listener;
        output.buffer = sampleBuffer;
        this.loader = new DataLoadable(trackId, track, adapter, output, pipePairFactory);
    }
}
