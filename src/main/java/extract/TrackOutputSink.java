/*
 * Gets a sink per track id and type, an end-of-tracks call, and seek index changes.
 */
package extract;

/** Receives the tracks an extractor finds. */
public interface TrackOutputSink {
    TrackSink track(int id, int type);

    void endTracks();

    void onTrackChanged(SeekIndex seekIndex);
}
