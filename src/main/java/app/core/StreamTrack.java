package app.core;

/** One track of an RTSP session. */
public final class StreamTrack {
}
