/*
 * Groups the loading pieces for one track of a stream period: a task runner named with the track
 * id, a sample buffer, and the holder with its loader. The constructor attaches the owner's format
 * listener and adds the wrapper to the owner's list.
 */
package app.core;

import source.SampleBuffer;

public final class RtspLoaderWrapper {

    public final StreamPeriod owner;
    public final load.TaskRunner taskRunner;
    public final SampleBuffer sampleBuffer;
    public final LoaderHolder loaderHolder;
    public boolean loaderReleased;
    public boolean cancelled;

    public RtspLoaderWrapper(StreamPeriod owner, StreamTrack track, int trackId, PipePairFactory pipePairFactory) {
        this.owner = owner;
        this.taskRunner = new load.TaskRunner(text.TextUtil.append(trackId, "ExoPlayer:RtspMediaPeriod:RtspLoaderWrapper "));
        this.sampleBuffer = new SampleBuffer(owner.options, null, null);
        this.loaderHolder = new LoaderHolder(owner, track, trackId, this.sampleBuffer, pipePairFactory);
        this.sampleBuffer.formatListener = owner.formatListener;
        owner.wrappers.add(this);
    }

    /**
     * The flag makes release run only once: a second call neither cancels again nor calls
     * checkPrepared again.
     */
    public final void release() {
        if (!loaderReleased) {
            loaderHolder.loader.canceled = true;
            loaderReleased = true;
            StreamPeriod.checkPrepared(owner);
        }
    }
}
