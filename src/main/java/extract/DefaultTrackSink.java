package extract;

/** A track output that keeps nothing. */
public final class DefaultTrackSink implements TrackSink {}
