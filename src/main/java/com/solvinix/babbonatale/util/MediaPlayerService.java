package com.solvinix.babbonatale.util;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

/**
 * Plays the "media" URL of each startService call with one MediaPlayer. PlaySongActivity binds to
 * it for pause, resume, stop, seek and the position. Every member is safe before a player exists
 * (PlaySongActivity also calls them on an unbound instance until the binding arrives).
 */
public class MediaPlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener {

    private final IBinder iBinder = new LocalBinder();
    private MediaPlayer mediaPlayer;
    /**
     * True from the moment a song is asked for until it is stopped; pausing keeps it, so the
     * activity's progress loop goes on while paused and after resume.
     */
    public boolean start = false;
    /**
     * True once the current song is prepared; the duration and position are 0 before.
     */
    private boolean prepared = false;

    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String media = intent != null ? intent.getStringExtra("media") : null;
        if (media != null) {
            playMedia(media);
        }
        return START_NOT_STICKY;
    }

    private void playMedia(String media) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
        }
        mediaPlayer.reset();
        prepared = false;
        try {
            mediaPlayer.setDataSource(media);
            mediaPlayer.prepareAsync();
            start = true;
        } catch (Exception e) {
            Log.e("MediaPlayerService", "Cannot play " + media + ": " + e.getMessage());
            start = false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("MediaPlayerService", "Error " + what + " / " + extra);
        prepared = false;
        start = false;
        mp.reset();
        return true;
    }

    /**
     * Whether a player exists to resume.
     */
    public boolean MediaPlayer() {
        return mediaPlayer != null;
    }

    public void pauseMedia() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resumeMedia() {
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void stopMedia() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        prepared = false;
        start = false;
    }

    public void seek(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * Length of the song in milliseconds, 0 until it is prepared.
     */
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Position in the song in milliseconds, 0 until it is prepared.
     */
    public int CurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        start = false;
        super.onDestroy();
    }
}
