/*
 * Launches PlayerActivity on a stream URL under Robolectric and checks its timed overlays, buttons
 * and error recovery by moving the main looper's clock. ShadowMediaPlayer needs the URL registered
 * with addMediaInfo before the player sets it as a source, so launch registers the URL before it
 * builds the activity. Timings are checked at exact boundaries; for example, an error retry has
 * not happened at 2999 ms and has happened at 3000 ms.
 */
package app.player;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import com.adwasport.app.*;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    static final String URL = "http://127.0.0.1:8080/live.m3u8";
    PlayerActivity a;

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void launch() {
        // MediaInfo(600_000, 0) means a 600000 ms duration and no preparation delay, so
        // preparation completes as soon as idle(0) runs the posted work.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        a = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(URL))).setup().get();
        idle(0);
    }

    @Test
    public void playsThenOverlaysHideAndButtonsWork() {
        assertTrue(a.player.isPlaying());
        assertEquals(VISIBLE, a.controls.getVisibility());
        assertEquals(VISIBLE, a.stats.getVisibility());
        // The controls hide 3000 ms after launch and the stats 2000 ms after that, 5000 ms in all;
        // a click on the content view shows the controls again.
        idle(3000);
        assertEquals(GONE, a.controls.getVisibility());
        idle(2000);
        assertEquals(GONE, a.stats.getVisibility());
        a.findViewById(android.R.id.content).performClick();
        assertEquals(VISIBLE, a.controls.getVisibility());

        MediaPlayer first = a.player;
        // Audio only hides the video surface but leaves the current player playing; retry replaces
        // it with a new MediaPlayer that plays once the posted work runs.
        a.findViewById(R.id.audio_only).performClick();
        assertEquals(GONE, a.surface.getVisibility());
        assertTrue(first.isPlaying());
        a.findViewById(R.id.retry).performClick();
        idle(0);
        assertTrue(a.player != first && a.player.isPlaying());
    }

    @Test
    public void errorShowsMessageThenRetries() {
        MediaPlayer failed = a.player;
        // The server-died error shows the message and schedules a retry 3000 ms later; the message
        // is gone 1000 ms after the new player starts.
        shadowOf(failed).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals(VISIBLE, a.message.getVisibility());
        idle(2999);
        assertSame(failed, a.player);
        idle(1);
        assertTrue(a.player != failed && a.player.isPlaying());
        idle(1000);
        assertEquals(GONE, a.message.getVisibility());
    }
}
