/*
 * Static factory and setter wrappers over the Android notification-channel and picture-in-picture
 * APIs, which need API level 26 or newer. A caller builds a channel with one of the two factories,
 * adjusts sound, lights and vibration with the setters, then registers it with
 * NotificationManager. The platform ignores these settings once a channel already exists, so they
 * must be applied before registration.
 */
package app.player;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.net.Uri;

public abstract class NotificationChannelHelper {
    public static NotificationChannel createRestoredChannel() {
        // Low importance, so posts to this channel make no sound.
        return new NotificationChannel("restored_OS_notifications", "Restored", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannelGroup createChannelGroup(String id, String name) {
        return new NotificationChannelGroup(id, name);
    }

    public static PictureInPictureParams.Builder newPictureInPictureBuilder() {
        return new PictureInPictureParams.Builder();
    }

    /**
     * A null sound with null attributes leaves the channel silent.
     */
    public static void clearSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void setChannelSound(NotificationChannel channel, Uri sound) {
        channel.setSound(sound, null);
    }

    public static NotificationChannel createFallbackChannel() {
        // Default importance, so posts to this channel make sound.
        return new NotificationChannel("fcm_fallback_notification_channel", "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
