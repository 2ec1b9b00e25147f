/*
 * Per-track sample holder that carries the ContextBuilder options it was made with, plus a public
 * listener field that starts null.
 */
package source;

import runtime.ContextBuilder;

/** Holds a track's samples; no DRM is used, so the session arguments are not kept. */
public final class SampleBuffer {
    public final ContextBuilder options;
    public Object formatListener;

    public SampleBuffer(ContextBuilder options, Object drmSessions, Object drmEvents) {
        this.options = options;
    }
}
