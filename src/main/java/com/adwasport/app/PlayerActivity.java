/*
 * Plays the intent's URI with MediaPlayer on a SurfaceView and overlays controls, video size stats
 * and an error message, each hidden again by a delayed task on a main-thread handler. A failure
 * shows the message and rebuilds the player after a delay. The surface callbacks and the
 * audio-only toggle decide whether the player draws to the surface.
 */
package com.adwasport.app;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import app.player.PlayerClickListener;
import app.player.PlayerRunnable;

// The app's start: plays the stream URL of its starting intent on a SurfaceView.
public class PlayerActivity extends Activity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, View.OnClickListener {
    final Handler handler = new Handler(Looper.getMainLooper());
    // By action: 0 hides the controls, 1 the stats, 2 retries, 3 hides the message.
    final PlayerRunnable[] tasks = {new PlayerRunnable(this, 0), new PlayerRunnable(this, 1),
            new PlayerRunnable(this, 2), new PlayerRunnable(this, 3)};
    public MediaPlayer player;
    public SurfaceView surface;
    public View controls;
    public TextView stats, message;
    /**
     * attachSurface reads both flags: surfaceReady follows the surface callbacks, and audioOnly
     * follows the toggle.
     */
    boolean audioOnly, surfaceReady;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.player);
        surface = findViewById(R.id.surface);
        controls = findViewById(R.id.controls);
        stats = findViewById(R.id.stats);
        message = findViewById(R.id.message);
        findViewById(R.id.audio_only).setOnClickListener(new PlayerClickListener(this, 0));
        findViewById(R.id.retry).setOnClickListener(new PlayerClickListener(this, 1));
        findViewById(android.R.id.content).setOnClickListener(this);
        surface.getHolder().addCallback(this);
        // Shows the controls at start, with their 3-second hide already scheduled.
        onClick(null);
        play();
    }

    void play() {
        // Each call starts over with a fresh player, releasing any earlier one so only one is
        // live.
        if (player != null) player.release();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnVideoSizeChangedListener((mp, w, h) -> showStats(w, h));
        // If the surface doesn't exist yet, this passes null, and surfaceCreated attaches the
        // surface later.
        attachSurface();
        try {
            player.setDataSource(this, getIntent().getData());
            player.prepareAsync();
        } catch (IOException e) {
            // A failed setDataSource takes the playback-error path, so it too is retried after 3
            // seconds.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    // Picture only while the surface exists and audio-only is off.
    void attachSurface() {
        player.setDisplay(surfaceReady && !audioOnly ? surface.getHolder() : null);
    }

    void schedule(int action, long delayMs) {
        // Removing first keeps at most one pending copy per action, so calling again restarts the
        // delay instead of queuing a second run.
        handler.removeCallbacks(tasks[action]);
        handler.postDelayed(tasks[action], delayMs);
    }

    void showStats(int width, int height) {
        stats.setText(getString(R.string.stats, width, height));
        stats.setVisibility(View.VISIBLE);
        schedule(1, 5000);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        showStats(mp.getVideoWidth(), mp.getVideoHeight());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        message.setText(R.string.playback_error);
        message.setVisibility(View.VISIBLE);
        // The retry runs at 3 s and the message hides at 4 s, so a stream that keeps failing is
        // retried every 3 s; returning true marks the error as handled.
        schedule(3, 4000);
        schedule(2, 3000);
        return true;
    }

    // A tap on the screen or a button shows the controls again.
    @Override
    public void onClick(View view) {
        // Each tap restarts the 3-second timer, so the controls stay up while the user keeps
        // tapping.
        controls.setVisibility(View.VISIBLE);
        schedule(0, 3000);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        attachSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches so the player stops drawing to a surface that is going away.
        surfaceReady = false;
        attachSurface();
    }

    @Override
    protected void onDestroy() {
        // Dropping pending tasks first keeps a queued retry from building a new player after this
        // release.
        handler.removeCallbacksAndMessages(null);
        surface.getHolder().removeCallback(this);
        player.release();
        player = null;
        super.onDestroy();
    }

    public static void hideUiAction(PlayerActivity activity) {
        activity.controls.setVisibility(View.GONE);
    }

    public static void hideStatsOverlay(PlayerActivity activity) {
        activity.stats.setVisibility(View.GONE);
    }

    public static void retryPlayback(PlayerActivity activity) {
        activity.play();
    }

    public static void hideTemporaryMessage(PlayerActivity activity) {
        activity.message.setVisibility(View.GONE);
    }

    // Sound keeps playing; the picture leaves the hidden surface (a second tap brings it back).
    public static void onAudioOnlyClicked(PlayerActivity activity, View view) {
        // The display is detached before the view is hidden; when switching back, if the surface
        // was destroyed meanwhile, surfaceReady is false here and surfaceCreated reattaches the
        // surface.
        activity.audioOnly = !activity.audioOnly;
        activity.attachSurface();
        activity.surface.setVisibility(activity.audioOnly ? View.GONE : View.VISIBLE);
        ((TextView) view).setText(activity.audioOnly ? R.string.video : R.string.audio_only);
        activity.onClick(view);
    }

    public static void onRetryClicked(PlayerActivity activity, View view) {
        // Cancels any pending automatic retry so the player isn't rebuilt twice in a row.
        activity.handler.removeCallbacks(activity.tasks[2]);
        activity.play();
        activity.onClick(view);
    }
}
