package app.core;

import source.SampleBuffer;

public final class LoaderHolder {
    public final StreamPeriod listener;
    public final StreamTrack mediaPeriod;
    public final DataLoadable loader;
    public String uri;

    public LoaderHolder(StreamPeriod listener, StreamTrack mediaPeriod, int trackId, SampleBuffer loaderFactory, PipePairFactory callback) {
        this.listener = listener;
        this.mediaPeriod = mediaPeriod;
        // The adapter receives this holder before the loader field is assigned.
        CallbackAdapter adapter = new CallbackAdapter(this, 0);
        support.OutputTarget output = new support.OutputTarget();
        // The output target ties the sample buffer to the owning period.
        output.owner = listener;
        output.buffer = loaderFactory;
        this.loader = new DataLoadable(trackId, mediaPeriod, adapter, output, callback);
    }
}
