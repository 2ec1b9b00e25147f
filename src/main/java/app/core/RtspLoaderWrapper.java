package app.core;

import source.SampleBuffer;

public final class RtspLoaderWrapper {

    public final StreamPeriod owner;
    public final load.TaskRunner allocator;
    public final SampleBuffer loaderFactory;
    public final LoaderHolder loaderHolder;
    public boolean loaderReleased;
    public boolean cancelled;

    public RtspLoaderWrapper(StreamPeriod owner, StreamTrack mediaPeriod, int trackId, PipePairFactory callback) {
        this.owner = owner;
        // Each wrapper gets its own task runner, named with the track id so that runners of
        // different tracks can be told apart.
        this.allocator = new load.TaskRunner(text.TextUtil.append(trackId, "ExoPlayer:RtspMediaPeriod:RtspLoaderWrapper "));
        this.loaderFactory = new SampleBuffer(owner.options, null, null);
        this.loaderHolder = new LoaderHolder(owner, mediaPeriod, trackId, this.loaderFactory, callback);
        // The format listener is attached only after the holder has been built on this buffer.
        this.loaderFactory.formatListener = owner.formatListener;
        owner.wrappers.add(this);
    }

    /**
     * Repeat calls do nothing, so the owner's prepared check runs at most once per wrapper.
     */
    public final void release() {
        if (!loaderReleased) {
            // Cancellation only sets a flag on the loader and does not wait for it to stop.
            loaderHolder.loader.canceled = true;
            loaderReleased = true;
            StreamPeriod.checkPrepared(owner);
        }
    }
}
