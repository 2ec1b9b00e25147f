package app.core;

/** One track of an RTSP session, as its description names it. */
public final class StreamTrack {
    public final String uri;

    public StreamTrack(String uri) {
        this.uri = uri;
    }
}
