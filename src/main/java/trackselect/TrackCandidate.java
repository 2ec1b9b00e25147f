/*
 * Immutable per-track record: which renderer, the group and the track's index in it, the selection
 * parameters, and that track's own format-support value from the per-track array.
 */
package trackselect;

import media.TrackSet;

/** One track of a group offered to a renderer. */
public final class TrackCandidate {
    public final int rendererIndex;
    public final TrackSet group;
    public final int trackIndex;
    public final SelectionParameters parameters;
    public final int formatSupport;

    public TrackCandidate(int rendererIndex, TrackSet group, int trackIndex, SelectionParameters parameters,
            int formatSupport) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
    }
}
