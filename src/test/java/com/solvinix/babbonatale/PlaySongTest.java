/*
 * Tests song playback in PlaySongActivity through a MediaPlayerService that the test creates and
 * registers for binding. Robolectric's MediaPlayer is told each song's length, and looper time is
 * advanced so the activity's once-a-second updates run. When the activity starts the service,
 * deliverStart passes that intent to onStartCommand by hand. The tests check the labels and seek
 * bar after play, pause, seek, prev and next, the unbind on destroy, and the Utilities time and
 * percentage arithmetic.
 */
package com.solvinix.babbonatale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvinix.babbonatale.restApi.WebApi;
import com.solvinix.babbonatale.ui.activity.PlaySongActivity;
import com.solvinix.babbonatale.ui.activity.SongActivity;
import com.solvinix.babbonatale.util.MediaPlayerService;
import com.solvinix.babbonatale.util.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** A song plays through the bound MediaPlayerService; pause, resume, seek, prev and next. */
@RunWith(RobolectricTestRunner.class)
public class PlaySongTest {

    static {
        // The condition holds at once; only TestSupport's first-use setup happens here.
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void playsPausesSeeksAndStepsToNextSong() {
        Application app = RuntimeEnvironment.getApplication();
        // Jingle Bells (post 7) lasts 3:20, Silent Night (post 14, the next song of the category) 2:30.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(WebApi.Api.SONG + "jingle_bells.mp3"),
                new ShadowMediaPlayer.MediaInfo(200_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(WebApi.Api.SONG + "silent_night.mp3"),
                new ShadowMediaPlayer.MediaInfo(150_000, 0));
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        // Any bind to MediaPlayerService now returns this instance's binder, so the activity and
        // the test share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.onBind(null));

        // Subcategory "Traditional Carols": songs 7, 14, 21, 28, 35, 42.
        Intent open = Screens.tapRow(Screens.openList(SongActivity.class, "20", 6), 0, 0);
        ActivityController<PlaySongActivity> controller = Robolectric.buildActivity(PlaySongActivity.class, open).setup();
        PlaySongActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.songName);
        TextView current = activity.findViewById(R.id.songCurrentDurationLabel);
        TextView total = activity.findViewById(R.id.songTotalDurationLabel);
        SeekBar bar = activity.findViewById(R.id.songProgressBar);
        assertEquals("Jingle Bells", name.getText().toString());

        activity.findViewById(R.id.play).performClick();
        // Robolectric does not deliver started-service intents on its own, so the service sees the
        // play request only after this call.
        deliverStart(service, "jingle_bells.mp3");
        idle(60_000);
        assertEquals("Playing..", ShadowToast.getTextOfLatestToast());
        assertEquals("3:20", total.getText().toString());
        shows(current, 60);
        // 60 s of 200 s is 30 percent; the delta of 1 allows for the once-a-second update.
        assertEquals(30, bar.getProgress(), 1);

        activity.findViewById(R.id.pause).performClick();
        // While paused, 20 s of looper time must leave the label at one minute.
        idle(20_000);
        shows(current, 60);
        activity.findViewById(R.id.play).performClick();
        idle(10_000);
        // Resuming adds the 10 s played, giving 70 s.
        shows(current, 70);

        // The user drags the seek bar to the middle.
        bar.setProgress(50);
        // Progress 50 of a 200 000 ms song seeks to 100 000 ms; two more seconds make 102.
        activity.onStopTrackingTouch(bar);
        idle(2_000);
        shows(current, 102);

        activity.findViewById(R.id.prev).performClick();
        // The first song has no previous one, so a toast shows and the name stays.
        assertTrue(TestSupport.waitFor(() -> "No Song Found".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Jingle Bells", name.getText().toString());

        activity.findViewById(R.id.next).performClick();
        assertTrue(TestSupport.waitFor(() -> "Silent Night".equals(name.getText().toString())));
        deliverStart(service, "silent_night.mp3");
        idle(30_000);
        assertEquals("2:30", total.getText().toString());
        shows(current, 30);
        // 30 s of 150 s is 20 percent.
        assertEquals(20, bar.getProgress(), 1);

        // Leaving the screen lets go of the service it bound.
        controller.destroy();
        // Exactly one connection must be unbound, the one made when the screen started.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void timeArithmetic() {
        Utilities u = new Utilities();
        assertEquals("0:00", u.milliSecondsToTimer(0));
        // Seconds are truncated, not rounded: 185 999 ms is 185 s, shown as 3:05.
        assertEquals("3:05", u.milliSecondsToTimer(185_999));
        assertEquals("59:59", u.milliSecondsToTimer(3_599_999));
        // From one hour on, an hours field appears; 7 384 000 ms is 2 h 3 min 4 s.
        assertEquals("1:00:00", u.milliSecondsToTimer(3_600_000));
        assertEquals("2:03:04", u.milliSecondsToTimer(7_384_000));

        assertEquals(0, u.getProgressPercentage(0, 200_000));
        assertEquals(25, u.getProgressPercentage(50_000, 200_000));
        assertEquals(100, u.getProgressPercentage(200_000, 200_000));
        // A total of 0 gives 0 percent, so an unknown length causes no division by zero.
        assertEquals("length not known yet", 0, u.getProgressPercentage(5_000, 0));
        assertEquals(50, u.getProgressPercentage(3_600_000, 7_200_000));

        assertEquals(0, u.progressToTimer(0, 200_000));
        assertEquals(50_000, u.progressToTimer(25, 200_000));
        assertEquals(200_000, u.progressToTimer(100, 200_000));
        // 60 times 36 000 000 is 2 160 000 000, more than the int maximum of 2 147 483 647, so
        // this passes only if the product is not done in int.
        assertEquals("no int overflow on long songs", 21_600_000, u.progressToTimer(60, 36_000_000));
    }

    /** Hands the service the intent the activity started it with, as the system would. */
    private static void deliverStart(MediaPlayerService service, String song) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The media extra is WebApi.Api.SONG followed by the file name.
        assertEquals(WebApi.Api.SONG + song, started.getStringExtra("media"));
        // Robolectric lists the bindService intent too.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        service.onStartCommand(started, 0, 1);
    }

    /** The label shows that many seconds of play, or one less: it is updated once a second. */
    private static void shows(TextView label, int seconds) {
        Utilities u = new Utilities();
        String text = label.getText().toString();
        // For 60 s, both "1:00" and "0:59" pass.
        assertTrue(text, text.equals(u.milliSecondsToTimer(seconds * 1000L)) || text.equals(u.milliSecondsToTimer(seconds * 1000L - 1000)));
    }

    private static void idle(int millis) {
        // idleFor moves the looper's clock forward, running every delayed update that falls due
        // along the way.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
