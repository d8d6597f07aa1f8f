/*
 * Three Robolectric tests cover the video call screen and its downloader. The first two register a
 * front camera with ShadowCamera, tap the first row of the video list for subcategory "16" and
 * build VideoPlayActivity from the resulting intent; one grants the camera permission beforehand
 * and follows playback to the ready state and the end-call button, the other grants it only after
 * the activity asked and checks the preview starts and then stops on destroy. The preview starts
 * only after surfaceCreated fires the SurfaceView holder's callbacks by hand. The third runs
 * VideoDownloader against the backend twice, once for a served file and once for a 404, waiting on
 * the main looper for each callback.
 */
package com.solvinix.babbonatale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.solvinix.babbonatale.restApi.WebApi;
import com.solvinix.babbonatale.ui.activity.VideoActivity;
import com.solvinix.babbonatale.ui.activity.VideoDownloader;
import com.solvinix.babbonatale.ui.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The video call plays the post's video with the front camera's preview; end call closes it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    static {
        // Loads TestSupport so its initializer starts the backend; the supplier is already true,
        // so nothing is waited for.
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void playsVideoWithCameraPreviewUntilEndCall() {
        // Registered before the activity is built, because the test reads the activity's camera
        // field right after setup.
        addFrontCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Subcategory "Calls from Santa": videos 5, 12, 19, 26, 33, 40.
        Intent open = Screens.tapRow(Screens.openList(VideoActivity.class, "16", 6), 0, R.id.videoLayout);
        // The row's intent carries the full media URL: the server's video path followed by the
        // file name.
        assertEquals(WebApi.Api.VIDEO_URL + "santa_s_video_call.mp4", open.getStringExtra("url"));
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, open).setup().get();

        Player player = ((PlayerView) activity.findViewById(R.id.exoPlayerView)).getPlayer();
        // The player was given that same URL as its current media item.
        assertEquals(open.getStringExtra("url"), player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.thumbnail).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
        // waitFor idles the main looper, where the player's callbacks arrive, until the state is
        // READY or 15 s pass.
        assertTrue(TestSupport.waitFor(() -> player.getPlaybackState() == Player.STATE_READY));
        assertTrue(player.getPlayWhenReady());
        // Once the player is ready, the test expects the thumbnail and the progress bar to be
        // gone.
        assertEquals(View.GONE, activity.findViewById(R.id.thumbnail).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        // Read by reflection, so the string must match the activity's private field name.
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        assertNotNull("front camera opened", camera);
        // Robolectric never creates a real surface, so without this call the preview could not
        // start.
        surfaceCreated(activity);
        assertTrue(shadowOf(camera).isPreviewing());

        activity.findViewById(R.id.endcallvideo).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForTheCameraThenShowsThePreview() {
        addFrontCamera();
        Intent open = Screens.tapRow(Screens.openList(VideoActivity.class, "16", 6), 0, R.id.videoLayout);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, open).setup();
        VideoPlayActivity activity = controller.get();
        // Without a granted permission, setup is expected to request CAMERA and leave the camera
        // unopened.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ReflectionHelpers.getField(activity, "camera"));

        // The user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer the request itself; the test delivers the result with the
        // activity's own request code so any check on that code still matches.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        assertNotNull(camera);
        surfaceCreated(activity);
        assertTrue(shadowOf(camera).isPreviewing());
        // Destroying the activity is expected to stop the preview.
        controller.destroy();
        assertFalse(shadowOf(camera).isPreviewing());
    }

    @Test
    public void downloaderReportsAFailedDownloadAsNoFile() throws Exception {
        // Both downloads write to this one cache path.
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "call.mp4");
        List<String> done = new ArrayList<>();
        VideoDownloader.DownloadCallback callback = new VideoDownloader.DownloadCallback() {
            @Override
            public void onProgressUpdate(int progress) {
            }

            @Override
            public void onDownloadComplete(String path) {
                // Receives the written path on success and null on failure; the list's size shows
                // how many callbacks have arrived.
                done.add(path);
            }
        };
        new VideoDownloader(callback).execute(WebApi.Api.VIDEO_URL + "santa_s_video_call.mp4", dest.getPath());
        assertTrue(TestSupport.waitFor(() -> done.size() == 1));
        assertEquals(dest.getPath(), done.get(0));
        // The backend serves any file name in its video folder from stubs/backend/media/video.mp4,
        // so the download must match that file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/media/video.mp4")), Files.readAllBytes(dest.toPath()));

        // The server has no such file (404): no path, and no crash.
        new VideoDownloader(callback).execute(WebApi.Api.VIDEO_URL + "gone/santa_s_video_call.mp4", dest.getPath());
        assertTrue(TestSupport.waitFor(() -> done.size() == 2));
        // The path splits into "video", "gone" and the file name; the backend matches a media
        // folder only for exactly two segments and otherwise needs "api/v1", so it answers 404 and
        // the callback gets null.
        assertNull(done.get(1));
    }

    private static void addFrontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Registered under camera id 0; each test calls this again before building its activity.
        ShadowCamera.addCameraInfo(0, front);
    }

    /** Tells the preview's callbacks that its surface now exists, as the window does once it is drawn. */
    private static void surfaceCreated(VideoPlayActivity activity) {
        SurfaceView preview = activity.findViewById(R.id.cameravideo);
        // Every callback on the fake holder is called, each given the preview's own holder.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
    }
}
