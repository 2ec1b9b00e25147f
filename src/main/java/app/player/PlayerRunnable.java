/*
 * Runs one of four static PlayerActivity methods, chosen by the action code fixed at construction:
 * 0 calls hideUiAction, 1 hideStatsOverlay, 2 retryPlayback, and any other value
 * hideTemporaryMessage.
 */
package app.player;

import com.adwasport.app.PlayerActivity;

public final class PlayerRunnable implements Runnable {
    public final int action;
    public final PlayerActivity activity;

    public PlayerRunnable(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                PlayerActivity.hideUiAction(this.activity);
                return;
            case 1:
                PlayerActivity.hideStatsOverlay(this.activity);
                return;
            case 2:
                PlayerActivity.retryPlayback(this.activity);
                return;
            default:
                PlayerActivity.hideTemporaryMessage(this.activity);
                return;
        }
    }
}
