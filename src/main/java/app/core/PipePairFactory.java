/*
 * Creates a track's channels and names the factory to use instead; a null adapter means there is
 * no further fallback.
 */
package app.core;

import datasource.ChannelOpenException;

/** Opens the data channels of an RTSP track. */
public interface PipePairFactory {
    PipePair createPipePair(int trackId) throws ChannelOpenException;

    /** The factory to fall back on when this one's channels can't be used. */
    PipePairFactory createAdapter();
}
