/*
 * Checks that channels built by NotificationChannelHelper keep their settings once registered with
 * the NotificationManager, and that TextViewHolder exposes the view it wraps. All helper calls
 * come before createNotificationChannel, and the asserts read the channels back from the manager
 * by id, so they test what was registered rather than the local objects.
 */
package app.player;

import static android.app.NotificationManager.*;
import static app.player.NotificationChannelHelper.*;
import static org.junit.Assert.*;

import android.app.*;
import android.content.Context;
import android.net.Uri;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NotificationChannelHelperTest {
    @Test
    public void channelsRegisterAsMadeAndRowHoldsItsText() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        Uri sound = Uri.parse("content://media/audio/7");
        NotificationChannel restored = createRestoredChannel();
        // The cleared sound must read back as null from the registered channel, not as some
        // default tone.
        clearSound(restored);
        NotificationChannel fallback = createFallbackChannel();
        setChannelSound(fallback, sound);
        enableLights(fallback);
        enableVibration(fallback);
        fallback.setGroup("sport");
        nm.createNotificationChannelGroup(createChannelGroup("sport", "Sport"));
        nm.createNotificationChannel(restored);
        nm.createNotificationChannel(fallback);

        NotificationChannel r = nm.getNotificationChannel(restored.getId());
        // The restored channel must register at low importance, while the fallback channel keeps
        // default importance together with its chosen sound, lights and vibration.
        assertEquals(IMPORTANCE_LOW, r.getImportance());
        assertNull(r.getSound());
        NotificationChannel f = nm.getNotificationChannel(fallback.getId());
        assertEquals(IMPORTANCE_DEFAULT, f.getImportance());
        assertEquals(sound, f.getSound());
        assertTrue(f.shouldShowLights() && f.shouldVibrate());
        assertEquals("Sport", nm.getNotificationChannelGroup("sport").getName());
        // The picture-in-picture builder is only checked to build without throwing.
        assertNotNull(newPictureInPictureBuilder().build());

        TextView text = new TextView(context);
        // The holder must expose the very TextView it was given, not a copy, as itemView.
        assertSame(text, new TextViewHolder(text).itemView);
    }
}
