/*
 * Plays one song in a screen built from intent extras, running playback through a started and
 * bound MediaPlayerService. The play button sends the current item's URL to the service. A Handler
 * polls the player every second to update the time labels and the seek bar. Prev and next ask the
 * server for a replacement list relative to the current song's id, then play its first entry. When
 * the seek bar reaches 100, the same lookup runs, which chains songs automatically. A separate
 * path downloads the current song into memory, writes it to music storage and opens a share
 * chooser.
 */
package com.solvinix.babbonatale.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.databinding.ActivityPlaySongBinding;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.restApi.ApiClient;
import com.solvinix.babbonatale.restApi.ApiInterface;
import com.solvinix.babbonatale.util.MediaPlayerService;
import com.solvinix.babbonatale.util.Method;
import com.solvinix.babbonatale.util.Pref;
import com.solvinix.babbonatale.util.Utilities;
import com.solvinix.babbonatale.restApi.WebApi;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("deprecation")
public class PlaySongActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    String songUrl;
    /**
     * Starts false and is set true when playback is first started; after that, play clicks resume
     * instead of restarting.
     */
    boolean pause = false;
    private static final int PROGRESS_UPDATE_INTERVAL = 1000;

    /**
     * Starts as a locally constructed instance and is replaced by the bound service instance in
     * onServiceConnected.
     */
    private MediaPlayerService player;
    /**
     * Set by LoadSong: true after a non-empty server list, false after an empty or unsuccessful
     * reply.
     */
    boolean isNextAvailable = true;
    /**
     * Tracks the binding so playAudio can choose between a first start and switching tracks, and
     * so onDestroy unbinds only when bound.
     */
    boolean serviceBound = false;
    private Handler mHandler = new Handler();
    private Utilities utils;
    /**
     * Holds the songs available to play; posi indexes it, and posi stays 0, so the first entry is
     * always the one shown and played.
     */
    List<PostResponse> itemList = new ArrayList<>();
    ProgressDialog pb;

    private String title, path;
    /**
     * Chooses what happens after a finished download: true opens the share chooser, false shows a
     * toast.
     */
    boolean share = true;

    Activity activity;
    ActivityPlaySongBinding binding;
    Pref pref;
 private String cat, scat;
    /**
     * id starts from the intent, and songInfo then overwrites it with the displayed song's id, so
     * LoadSong always queries relative to the song on screen.
     */
    int  id, posi;
    int listSize;
    
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlaySongBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = PlaySongActivity.this;
        pref = new Pref(activity);
        Method.supportRTL(activity);
        binding.songProgressBar.setOnSeekBarChangeListener(this);
        posi = 0;
        listSize = 0;
        pb = new ProgressDialog(activity);
        pb.setMessage("Downloading...");
        pb.setCancelable(false);

        try {
            // getIntExtra falls back to 0 when "id" is absent; the string extras become null.
            id = getIntent().getIntExtra("id", 0);
            scat = getIntent().getStringExtra("scat");
            cat = getIntent().getStringExtra("cat");
        } catch (Exception e) {
        }
        // Builds a one-item list from the extras, so the first song can be shown and played before
        // any network call.
        PostResponse p = new PostResponse();
        p.setId(id);
        p.setTitle(getIntent().getStringExtra("title"));
        p.setThumb(getIntent().getStringExtra("thumb"));
        p.setUrl(getIntent().getStringExtra("url"));
        itemList.add(p);

        player = new MediaPlayerService();
        utils = new Utilities();
        // The stored url is a relative part; prefixing WebApi.Api.SONG gives the full address used
        // for both streaming and downloading.
        songUrl = WebApi.Api.SONG + itemList.get(posi).getUrl();
        songInfo(posi);

        Method.loadBanner(activity, binding.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.ad.bannerAdView);

        binding.close.setOnClickListener(view -> onBackPressed());

        binding.play.setOnClickListener(view -> {
            binding.play.setVisibility(View.GONE);
            binding.pause.setVisibility(View.VISIBLE);
            // The seek bar works in percent (0–100); resetting it to 0 keeps onProgressChanged
            // from reading a stale 100 as the end of a track.
            binding.songProgressBar.setProgress(0);
            binding.songProgressBar.setMax(100);
            // Three cases: already started and the player reports a live media player → resume;
            // already started but no usable player → toast only; never started → mark started and
            // play posi.
            if (pause && player != null && player.MediaPlayer()) {
                // If song is paused, only resume it, do not call playSong
                player.resumeMedia();
            } else if (pause && (player == null || !player.MediaPlayer())) {
                // Player is not initialized but UI is paused
                Toast.makeText(this, "Player not initialized", Toast.LENGTH_SHORT).show();
            } else if (!pause) {
                // Start song for the first time
                pause = true;
                playSong(posi);
            }
        });

        binding.prev.setOnClickListener(view -> {
            playNext(false);
        });

        // Next
        binding.next.setOnClickListener(view -> {
            playNext(true);
        });

        // Pause

        binding.pause.setOnClickListener(view -> {
            // Swaps the buttons back before pausing, so the next play click takes the resume
            // branch.
            binding.pause.setVisibility(View.GONE);
            binding.play.setVisibility(View.VISIBLE);
            player.pauseMedia();
        });
    }

    /**
     * Asks for READ_MEDIA_AUDIO on API 33 and above, and for external read/write on older
     * versions. In both cases it then downloads songUrl to "<title>.mp3" with spaces turned into
     * underscores; for example, "Jingle Bells" becomes "Jingle_Bells.mp3".
     */
    private void requestPermissionsAndDownload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(this).withPermissions(android.Manifest.permission.READ_MEDIA_AUDIO).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    if (songUrl != null) {
                        // Download audio with sanitized title
                        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                songUrl,
                                title.replace(" ", "_"),
                                ".mp3");
                    } else {
                        Toast.makeText(activity, "Something went wrong!! from song url", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                    // Cancelling the token ends the request without showing a rationale.
                    permissionToken.cancelPermissionRequest();
                }
            }).check();
        } else {
            Dexter.withContext(this)
                    .withPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (songUrl != null) {
                                // Download audio with sanitized title
                                new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                        songUrl,
                                        title.replace(" ", "_"),
                                        ".mp3");
                            } else {
                                Toast.makeText(activity, "Something went wrong!! from song url", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                            permissionToken.cancelPermissionRequest();
                        }
                    }).check();
        }
    }


    /**
     * Same UI reset and start sequence as the first play click, without checking the pause state.
     */
    private void autoplay() { binding.play.setVisibility(View.GONE);
        binding.pause.setVisibility(View.VISIBLE);
        binding.songProgressBar.setProgress(0);
        binding.songProgressBar.setMax(100);
        pause = true;
        playSong(posi);
    }
    /**
     * Fetches a list of songs from the server, passing cat, scat and the current id, with isNext
     * giving the direction. A successful non-empty reply replaces itemList and immediately shows
     * and plays index 0. An empty or failed reply leaves the current list and playback unchanged.
     */
    void LoadSong(boolean isNext) {

        // Show loading dialog
        pb.setMessage("Loading..");
        pb.show();

        Call<List<PostResponse>> call = ApiClient.createAPI().create(ApiInterface.class).getSongPostCat(cat,scat, id, "song", 0, isNext);
        call.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<PostResponse>> call, @NonNull Response<List<PostResponse>> response) {
                if (response.isSuccessful() && response.body() != null && !(response.body().size() == 0)) {
                    itemList.clear();
                    for (PostResponse p : response.body()) {
                        itemList.add(p);
                    }
                    songInfo(posi);
                    playSong(posi);
                    isNextAvailable = true;
                } else {
                    isNextAvailable = false;
                    Toast.makeText(activity, "No Song Found", Toast.LENGTH_SHORT).show();
                }
                // The callback can arrive after the user leaves; dismissing only while the
                // activity is alive and the dialog is showing avoids touching a dead window.
                if (!isFinishing() && pb != null && pb.isShowing()) {
                    pb.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<PostResponse>> call, @NonNull Throwable t) {
                if (!isFinishing() && pb != null && pb.isShowing()) {
                    pb.dismiss();
                }
                Toast.makeText(activity, "Failed to load songs", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * true comes from the next button and track completion, false from the prev button; the flag
     * is passed unchanged to LoadSong.
     */
    private void playNext(boolean isNext) {
        if (isNext) {
            LoadSong(isNext);
        } else {
            LoadSong(isNext);
        }
    }


    /**
     * Rebuilds songUrl from the chosen item so a later download uses the song now playing. It then
     * hands the URL to the service and starts the progress polling.
     */
    private void playSong(int position) {
        String url = itemList.get(position).getUrl();
        songUrl = WebApi.Api.SONG + url;
        Log.e("song_url", "playSong: =>" + songUrl);
        playAudio(songUrl);
        // Binding finishes asynchronously, so this reads whichever player instance is current at
        // the call; the polling task later overwrites the label with formatted time.
        binding.songTotalDurationLabel.setText("" + player.getDuration());
        updateProgressBar();
    }
    @SuppressLint("SetTextI18n")
    private void songInfo(int position) {
        // Rejects out-of-range indexes, which keeps an empty list from throwing.
        if (position < 0 || position >= itemList.size()) {
            Log.e("PlaySongActivity", "Invalid position: " + position + ". itemList size: " + itemList.size());
            return;
        }

        // Glide refuses to start a load for a destroyed activity, so late network callbacks stop
        // here instead of crashing.
        if (isFinishing() || isDestroyed()) {
            Log.e("PlaySongActivity", "Activity is finishing or destroyed, skipping Glide loading.");
            return;
        }

        PostResponse m = itemList.get(position);
        id = m.getId();
        String thu = WebApi.Api.THUMB + m.getThumb();
        // title feeds both the label and the download file name.
        title = m.getTitle();

        if (title != null) {
            binding.songName.setText(title);
        } else {
            Log.e("PlaySongActivity", "Title is null for position: " + position);
            binding.songName.setText("");
        }

        if (!isFinishing() && !isDestroyed()) {
            Glide.with(this)
                    .load(thu)
                    .into(binding.thumb);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Ties image loading to visibility: requests are resumed when the screen starts and paused
        // when it stops.
        Glide.with(this).resumeRequests();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Glide.with(this).pauseRequests();
    }

    /**
     * Each call posts another chain of the polling task; an already scheduled chain is not
     * removed.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, PROGRESS_UPDATE_INTERVAL);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reschedules itself only while player.start is true. Once playback stops, or any exception is
     * thrown, the chain ends, and it needs updateProgressBar to restart.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            try {
                if (player.start) {
                    long totalDuration = player.getDuration();
                    long currentDuration = player.CurrentPosition();

                    binding.songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(totalDuration));
                    binding.songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(currentDuration));
                    // The bar's percentage feeds onProgressChanged, where reaching 100 advances to
                    // the next song.
                    int progress = utils.getProgressPercentage(currentDuration, totalDuration);
                    Log.d("Progress____", "" + progress);
                    binding.songProgressBar.setProgress(progress);
                    mHandler.postDelayed(this, PROGRESS_UPDATE_INTERVAL);
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * First call: starts the service with the URL in the "media" extra, then binds to it. Later
     * calls: stop the current media, then start and bind again with the new URL; startService on a
     * running service delivers the new intent to it. On API 26 and above, startService can throw
     * IllegalStateException while the app is in the background, so that case is only logged.
     */
    private void playAudio(String media) {
        if (!serviceBound) {
            Intent playerIntent = new Intent(this, MediaPlayerService.class);
            playerIntent.putExtra("media", media);
            try {
                startService(playerIntent);
                bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (IllegalStateException e) {
                Log.e("PlaySongActivity", "Error starting service: " + e.getMessage());
            }
        } else {
            if (player != null) {
                player.stopMedia();
                Intent updateIntent = new Intent(this, MediaPlayerService.class);
                updateIntent.putExtra("media", media);
                try {
                    startService(updateIntent);
                    bindService(updateIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                } catch (IllegalStateException e) {
                    Log.e("PlaySongActivity", "Error updating service: " + e.getMessage());
                }
            }
        }
    }
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the service to return its LocalBinder from onBind.
            MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) service;
            player = binder.getService();
            serviceBound = true;
            Toast.makeText(activity, "Playing..", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the connection is lost unexpectedly, not on
            // unbindService.
            serviceBound = false;
        }
    };

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, to avoid a leaked-window error.
        if (pb != null && pb.isShowing()) {
            pb.dismiss();
        }
        player.stopMedia();
        if (serviceBound) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        // Fires for any source of change, including a drag to the end, and treats 100% as track
        // end: it stops the media and loads the next song.
        if (progress == 100) {
            player.stopMedia();
            playNext(true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the released bar's percentage into milliseconds of the current track through
        // utils, seeks there, and restarts polling. Failures are ignored, so a seek before the
        // player is ready does nothing.
        try {
            int totalDuration = player.getDuration();
            int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
            player.seek(currentPosition);
            updateProgressBar();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        player.stopMedia();
        // When the "open" extra is present, it starts SplashActivity instead of running the
        // default back behaviour; this activity itself is not finished here.
        if (getIntent().getStringExtra("open") != null) {
            startActivity(new Intent(activity, SplashActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Writes the bytes to a Music/<app name> folder and returns that file's absolute path, or null
     * when the folder can't be created or an IOException occurs. On API 30 and above the folder is
     * app-specific, and a second copy is inserted into MediaStore under the same relative path.
     * Below 30 the public folder is used and the file is handed to the media scanner.
     */
    public static String saveAudioToGallery(Context context, byte[] audioBytes, String fileName) {
        String audioPath = null;
        try {
            File musicDir;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Use app-specific directory and manually scan
                musicDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), context.getString(R.string.app_name));
            } else {
                musicDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), context.getString(R.string.app_name));
            }

            // Only a folder that is missing and can't be created aborts; an existing folder is
            // reused.
            if (!musicDir.exists() && !musicDir.mkdirs()) {
                Log.e("Method", "Failed to create directory");
                return null;
            }

            File audioFile = new File(musicDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(audioFile)) {
                fos.write(audioBytes);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Manually add to MediaStore
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
                values.put(MediaStore.Audio.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_MUSIC + File.separator + context.getString(R.string.app_name));
                // IS_PENDING hides the new entry from other apps until the bytes are written;
                // resetting it to 0 afterwards publishes it.
                values.put(MediaStore.Audio.Media.IS_PENDING, 1);
                Uri collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                Uri itemUri = context.getContentResolver().insert(collection, values);
                if (itemUri != null) {
                    try (OutputStream os = context.getContentResolver().openOutputStream(itemUri)) {
                        os.write(audioBytes);
                    }
                    values.clear();
                    values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                    context.getContentResolver().update(itemUri, values, null, null);
                }
                // The returned path is the app-specific file, not the MediaStore entry; share()
                // wraps this file through FileProvider.
                audioPath = audioFile.getAbsolutePath();
            } else {
                // Use MediaScannerConnection for older Android versions
                MediaScannerConnection.scanFile(context, new String[]{audioFile.getAbsolutePath()},
                        new String[]{"audio/mpeg"}, null);
                audioPath = audioFile.getAbsolutePath();
            }
            Log.d("Method", "Audio saved and gallery updated");
        } catch (IOException e) {
            Log.e("Method", "Error saving audio", e);
        }
        return audioPath;
    }


    /**
     * A non-static inner task: it shows and updates the shared progress dialog, stores its result
     * in the outer path field, and reads the outer share flag when it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    class DownloadFileFromURL extends AsyncTask<Object, String, String> {
        /**
         * The sentinel can't equal any published percentage string, so the first update always
         * reaches the dialog.
         */
        private String old = "-100";
        private boolean running = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.show();
            Log.v("prepare Download", "ok");
        }

        public boolean dir_exists(String dir_path) {
            boolean ret = false;
            File dir = new File(dir_path);
            if (dir.exists() && dir.isDirectory()) {
                ret = true;
            }
            return ret;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            running = false;
        }

        @Override
        protected String doInBackground(Object... f_url) {
            int count;
            try {
                // Arguments are positional: URL, base file name, extension, as passed by
                // requestPermissionsAndDownload.
                URL url = new URL((String) f_url[0]);
                String fileName = (String) f_url[1];
                String fileExtension = (String) f_url[2];
                Log.e("doInBackground___", ": " + fileName + "___" + fileExtension);
                URLConnection connection = url.openConnection();
                // Asking for identity encoding keeps the server from compressing the body, so the
                // content length matches the bytes actually read.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                // getContentLength returns -1 when the length is unknown, which makes the
                // percentages negative. A length of 0 makes the division throw, and the catch then
                // gives a null path.
                int lenghtOfFile = connection.getContentLength();

                InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                byte[] data = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // total is a long, so total * 100 can't overflow for large files; for example,
                    // 1,000,000 of 4,000,000 bytes gives 100,000,000 / 4,000,000 = 25.
                    int p = (int) (total * 100 / lenghtOfFile);
                    publishProgress("" + p);
                    output.write(data, 0, count);
                    if (!running) {
                        Log.v("v", "not running");
                    }
                }

                input.close();
                // The whole song is held in memory before saving, since saveAudioToGallery takes a
                // byte array.
                byte[] audioBytes = output.toByteArray();
                output.close();


                path = saveAudioToGallery(activity, audioBytes, fileName + fileExtension);


            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                path = null;
            }
            return path;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            try {
                // Many 1 KB chunks map to the same whole percentage (about 40 per percent for a 4
                // MB file), so the dialog text changes only when the value changes.
                if (!progress[0].equals(old)) {
                    old = progress[0];
                    Log.v("download", progress[0] + "%");
                    pb.setMessage("Downloading... " + progress[0] + "%");
                }
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String path) {
            pb.dismiss();
            // A null path shows nothing after the dialog closes; failures are only logged in
            // doInBackground.
            if (path != null) {
                if (share) {
                    share(path);
                } else {
                    Toast.makeText(activity, "Download Successfully", Toast.LENGTH_SHORT).show();
                }
            }
        }

        public void share(String path) {
            // The authority must be the package name plus ".provider", matching the FileProvider
            // declared for the app, or getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(path));
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            share.setType("audio/*");
            // Grants the receiving app temporary read access to the content URI; without it, the
            // target can't open the file.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(Intent.createChooser(share, "Share via"));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(activity, "Something went wrong: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
