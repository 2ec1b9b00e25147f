package extract;

/** Where one track's output goes. */
public interface TrackSink {}
