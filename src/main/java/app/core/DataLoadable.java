package app.core;

import datasource.ChannelOpenException;

/** Loads one RTSP track: opens its channel pair and reports the transport to its holder. */
public final class DataLoadable {
    public final int trackId;
    public final StreamTrack track;
    public final CallbackAdapter listener;
    public final support.OutputTarget output;
    public final PipePairFactory factory;
    public volatile boolean canceled;

    public DataLoadable(int trackId, StreamTrack track, CallbackAdapter listener, support.OutputTarget output,
            PipePairFactory factory) {
        this.trackId = trackId;
        this.track = track;
        this.listener = listener;
        this.output = output;
        this.factory = factory;
    }

    public void load() throws ChannelOpenException {
        if (!canceled) {
            PipePair pair = factory.createPipePair(trackId);
            new DispatchRunnable(0, this, pair.getTransport(), pair).run();
        }
    }
}
