package app.core;

/** Loads one RTSP track through the channel pairs of its factory. */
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
}
