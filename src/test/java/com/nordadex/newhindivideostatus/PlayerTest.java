/*
 * Tests for gestures on the video player and for quality switching. shownAfterMove sends a down,
 * move and up touch sequence to the player surface. It records the gesture label shown mid-drag
 * and checks that the label hides on release. The results are then compared with audio volume,
 * window brightness or media position. Media length is set through the shadow MediaPlayer's info
 * provider, so seek labels can be checked in seconds.
 */
package com.nordadex.newhindivideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.newhindivideostatus.activity.ViewActivity;
import com.nordadex.newhindivideostatus.exoplayerr.ui.ExoVideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class PlayerTest extends AppTestBase {

    /**
     * Runs every task queued on the main looper. Player preparation and seeks posted there only
     * take effect after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the player at the first point, moves to the second and lets go; returns what it showed during the move. */
    private static String shownAfterMove(ExoVideoView player, float... xy) {
        View surface = player.findViewById(R.id.exo_surface);
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, xy[2], xy[3], 0));
        // An empty string means the label was not visible during the move, i.e. the move was too
        // small to count as a gesture.
        String shown = player.gestureInfo.getVisibility() == View.VISIBLE ? player.gestureInfo.getText().toString() : "";
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_UP, xy[2], xy[3], 0));
        assertEquals(View.GONE, player.gestureInfo.getVisibility());
        return shown;
    }

    @Test
    public void verticalDragsSetVolumeOnTheRightAndBrightnessOnTheLeft() {
        ViewActivity view = openVideo(101);
        AudioManager audio = (AudioManager) view.getSystemService(Context.AUDIO_SERVICE);
        // Start at volume 5 so an upward drag has room to rise. A 100 px drag up on the right half
        // ends at 9.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // The label is the new volume as a whole percent of the stream maximum. For example, with
        // a maximum of 15 it reads 9*100/15 = 60%.
        assertEquals("Volume " + 9 * 100 / max + "%", shownAfterMove(view.videoView, 250, 200, 251, 100));
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A 10 px drag changes nothing and shows no label. The volume check at the end shows
        // brightness drags never touch volume.
        assertEquals("", shownAfterMove(view.videoView, 250, 200, 251, 190));

        String brightness = shownAfterMove(view.videoView, 50, 300, 51, 200);
        float level = view.getWindow().getAttributes().screenBrightness;
        assertEquals("Brightness " + Math.round(level * 100) + "%", brightness);
        // A 400 px downward drag from the top clamps brightness at its floor of 0.01, shown as 1%.
        assertEquals("Brightness 1%", shownAfterMove(view.videoView, 50, 0, 51, 400));
        assertEquals(0.01f, view.getWindow().getAttributes().screenBrightness, 0.0001f);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void brightnessDragUnderAutoBrightnessWithoutWriteAccessStartsFromTheMiddle() {
        ViewActivity view = openVideo(101);
        // Mode 1 is automatic brightness. Write-settings access is denied, so the player cannot
        // read or change the system level.
        Settings.System.putInt(view.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        shadowOf(view.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), view.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(Settings.System.canWrite(view));
        shownAfterMove(view.videoView, 50, 300, 51, 200);
        float level = view.getWindow().getAttributes().screenBrightness;
        // With no system level to start from, the drag begins at a middle value. A 100 px drag up
        // then lands between 0.6 and 1. The system mode is left on automatic.
        assertTrue(level > 0.6f && level < 1f);
        assertEquals(1, Settings.System.getInt(view.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0));
    }

    @Test
    public void horizontalDragSeeksWithinTheVideo() {
        // Every media source reports a 10000 ms length, which makes the "/ 0:10" total
        // predictable.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ViewActivity view = openVideo(101);
        idle();
        // Dragging left from position 0 clamps at 0:00. The next 300 px drag right clamps at the
        // 10 s end.
        assertEquals("<< 0:00 / 0:10", shownAfterMove(view.videoView, 200, 100, 100, 100));
        assertEquals(">> 0:10 / 0:10", shownAfterMove(view.videoView, 10, 100, 310, 100));
        idle();
        assertEquals(10000, view.videoView.player.mediaPlayer.getCurrentPosition(), 50);
        assertEquals("<< 0:06 / 0:10", shownAfterMove(view.videoView, 300, 100, 200, 100));
        idle();
        // A 100 px drag left from the end moves back about 3930 ms. That gives 6070 ms, shown
        // truncated as 0:06.
        assertEquals(10000 - 3930, view.videoView.player.mediaPlayer.getCurrentPosition(), 50);
    }

    @Test
    public void pickingAQualityPlaysItsUrlFromTheSamePosition() {
        ViewActivity view = openVideo(101);
        idle();
        RecyclerView qualities = view.findViewById(R.id.exo_quality_list);
        // The quality list offers two entries. Row 1 (720p) is picked below.
        assertEquals("1080p\n720p\n", texts(qualities));
        view.videoView.player.seekTo(4000);
        idle();
        // Keep the current MediaPlayer so the test can prove the switch builds a new one.
        MediaPlayer before = view.videoView.player.mediaPlayer;

        qualities.getChildAt(1).performClick();
        idle();
        idle();
        // The switch replaces the MediaPlayer and loads the chosen quality's URL. The new player
        // resumes at the 4000 ms position taken before the switch and is playing.
        assertNotSame(before, view.videoView.player.mediaPlayer);
        assertEquals(DataSource.toDataSource(served("media/v101.mp4")), shadowOf(view.videoView.player.mediaPlayer).getDataSource());
        assertEquals(4000, view.videoView.player.mediaPlayer.getCurrentPosition(), 50);
        assertTrue(view.videoView.player.mediaPlayer.isPlaying());
    }
}
