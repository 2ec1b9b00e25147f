/*
 * Routes a click to one of two static PlayerActivity handlers, chosen by the action code fixed at
 * construction: 0 calls onAudioOnlyClicked and any other value calls onRetryClicked.
 */
package app.player;

import android.view.View;

import com.adwasport.app.PlayerActivity;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PlayerActivity.onAudioOnlyClicked(this.activity, view);
                return;
            default:
                PlayerActivity.onRetryClicked(this.activity, view);
                return;
        }
    }
}
