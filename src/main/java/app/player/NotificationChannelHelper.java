package app.player;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.PictureInPictureParams;
import android.net.Uri;

public abstract class NotificationChannelHelper {
    public static NotificationChannel createRestoredChannel() {
        // Importance 2 is IMPORTANCE_LOW, so posts to this channel make no sound.
        return new NotificationChannel("restored_OS_notifications", "Restored", 2);
    }

    public static NotificationChannelGroup createChannelGroup(String id, String name) {
        return new NotificationChannelGroup(id, name);
    }

    public static PictureInPictureParams.Builder newPictureInPictureBuilder() {
        return new PictureInPictureParams.Builder();
    }

    /**
     * Sound settings only take effect before the channel is registered with the
     * NotificationManager.
     */
    public static void clearSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void setChannelSound(NotificationChannel channel, Uri sound) {
        channel.setSound(sound, null);
    }

    public static NotificationChannel createFallbackChannel() {
        // Importance 3 is IMPORTANCE_DEFAULT, so posts to this channel make sound.
        return new NotificationChannel("fcm_fallback_notification_channel", "Miscellaneous", 3);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
