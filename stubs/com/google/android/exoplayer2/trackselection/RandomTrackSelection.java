// Stand-in for ExoPlayer (not served here): only the members this project calls.
package com.google.android.exoplayer2.trackselection;

public class RandomTrackSelection implements ExoTrackSelection {
    public final Definition definition;

    RandomTrackSelection(Definition definition) {
        this.definition = definition;
    }

    public static class Factory {
        public static ExoTrackSelection a(Factory factory, Definition definition) {
            return new RandomTrackSelection(definition);
        }
    }
}
