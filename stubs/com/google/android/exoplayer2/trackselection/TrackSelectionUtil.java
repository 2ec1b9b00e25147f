// Stand-in for ExoPlayer (not served here): only the members this project calls.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionUtil {
    public interface AdaptiveTrackSelectionFactory {
        ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition);
    }
}
