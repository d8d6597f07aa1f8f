/*
 * Shows a full-screen video from the "url" extra with a small front-camera preview over it.
 * onCreate looks up the post matching "id" in Constant.list to load its thumbnail, then starts the
 * player at once and only then deals with the camera permission. The video therefore plays
 * whatever the permission answer is. The camera starts either right away or from the permission
 * reply, and its preview follows the surface's callbacks. onDestroy releases the player and the
 * camera, each of which may be absent.
 */
package com.solvinix.babbonatale.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.databinding.ActivityVideoPlayBinding;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.restApi.WebApi;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.Method;

/**
 * A pretend video call: plays the video of "url" full screen with the front camera's preview in
 * a small window above it. The thumbnail and the spinner show until the video plays; the end-call
 * button finishes the screen.
 */
@SuppressWarnings("deprecation")
public class VideoPlayActivity extends AppCompatActivity {

    /**
     * Lets onRequestPermissionsResult tell the camera request apart from any other reply.
     */
    private static final int CAMERA_REQUEST = 7;

    ActivityVideoPlayBinding binding;
    Activity activity;
    SimpleExoPlayer player;
    /**
     * Stays null when there is no front camera or opening fails, and is set back to null on
     * release; showPreview and surfaceDestroyed check it.
     */
    Camera camera;
    String url;
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        Method.supportRTL(this);

        // "url" is already the full address (the holders add WebApi.Api.VIDEO_URL); "id" finds the
        // post in Constant.list for its thumbnail.
        url = getIntent().getStringExtra("url");
        // A missing extra gives 0, so a thumbnail is found only if some post has id 0.
        id = getIntent().getIntExtra("id", 0);
        // Stops at the first post with this id that has a thumbnail; with no match the thumbnail
        // view keeps its layout content.
        for (PostResponse p : Constant.list) {
            if (p.getId() == id && p.getThumb() != null) {
                Glide.with(activity).load(WebApi.Api.THUMB + p.getThumb()).placeholder(R.drawable.image_placeholder).into(binding.thumbnail);
                break;
            }
        }

        // finish() leads to onDestroy, which releases the player and the camera.
        binding.endcallvideo.setOnClickListener(view -> finish());
        // Keeps the small camera preview above the video's own surface; it must be set before the
        // view is attached.
        binding.cameravideo.setZOrderMediaOverlay(true);

        initPlayer();

        // Granted means the preview starts now; otherwise startCamera runs only after a granted
        // reply in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
        }
    }

    private void initPlayer() {
        // The spinner and thumbnail cover the player until hideLoading runs.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.thumbnail.setVisibility(View.VISIBLE);
        player = new SimpleExoPlayer.Builder(activity).build();
        binding.exoPlayerView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Both this and onIsPlayingChanged can call hideLoading for the same video, which
                // is harmless because it only sets views to GONE.
                if (state == Player.STATE_READY) {
                    hideLoading();
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    hideLoading();
                }
            }

            @Override
            public void onPlayerError(@NonNull ExoPlaybackException error) {
                // Only the spinner goes, so the thumbnail stays in place of the failed video.
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, getString(R.string.faild_loadvideo), Toast.LENGTH_SHORT).show();
            }
        });
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    private void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
        binding.thumbnail.setVisibility(View.GONE);
    }

    /**
     * Opens the front camera into cameravideo once its surface exists; does nothing on a device
     * without one.
     */
    private void startCamera() {
        // -1 means no front-facing camera was found.
        int front = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // info is reused on each pass; after the break it still holds the front camera's data,
        // which sets the rotation below.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                front = i;
                break;
            }
        }
        if (front == -1) {
            return;
        }
        try {
            // Camera.open throws a RuntimeException when the camera is busy or fails; the video
            // keeps playing without a preview.
            camera = Camera.open(front);
        } catch (RuntimeException e) {
            Log.e("VideoPlayActivity", "Camera not available: " + e.getMessage());
            return;
        }
        // Portrait screen: a front camera mounted at 270 degrees shows upright when turned by 90.
        camera.setDisplayOrientation((360 - info.orientation % 360) % 360);
        binding.cameravideo.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                showPreview(holder);
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Checked because camera is null once onDestroy has released it.
                if (camera != null) {
                    camera.stopPreview();
                }
            }
        });
        // After a permission dialog the surface may already exist, so its callback will not come.
        Surface surface = binding.cameravideo.getHolder().getSurface();
        if (surface != null && surface.isValid()) {
            showPreview(binding.cameravideo.getHolder());
        }
    }

    private void showPreview(SurfaceHolder holder) {
        // Covers the surface arriving when no camera was opened.
        if (camera == null) {
            return;
        }
        try {
            // A failure here is only logged, leaving the preview blank while the video goes on.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("VideoPlayActivity", "Camera preview: " + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request gives an empty result array, and a denial simply leaves the
        // screen without a preview.
        if (requestCode == CAMERA_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            // Set to null so a repeated release cannot touch the freed player.
            player = null;
        }
        if (camera != null) {
            // The preview is stopped before release so nothing is still drawing to the surface
            // when the camera is freed.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
