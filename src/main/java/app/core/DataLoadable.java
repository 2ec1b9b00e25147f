/*
 * Keeps a track load's listener and a cancellation flag, which is volatile so another thread's
 * write is seen without locking.
 */
package app.core;

/** Loads one RTSP track; its listener leads to the track's holder. */
public final class DataLoadable {
    public final CallbackAdapter listener;
    public volatile boolean canceled;

    public DataLoadable(int trackId, StreamTrack track, CallbackAdapter listener, support.OutputTarget output,
            PipePairFactory factory) {
        this.listener = listener;
    }
}
