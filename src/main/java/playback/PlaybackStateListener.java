/*
 * Callback receiving the playing flag, playback state, content position and reason in one call.
 */
package playback;

public interface PlaybackStateListener {
    void onPlaybackState(boolean isPlaying, int playbackState, int contentPosition, int reason);
}
