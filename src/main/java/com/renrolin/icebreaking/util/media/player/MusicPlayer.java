/*
 * Owns the single background-music MediaPlayer of the process. play releases any current player
 * before starting a new one; pause, resume and isPlaying all tolerate a null player. startAsset is
 * shared with AtmospherePlayer.
 */
package com.renrolin.icebreaking.util.media.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * The one background-music player: plays a file from assets (e.g. "sound/background_music1.mp3").
 */
public class MusicPlayer {
    private static MusicPlayer instance;

    private final Context context;
    private MediaPlayer mediaPlayer;

    /**
     * The application context keeps the singleton from holding the activity that first asked for
     * it.
     */
    private MusicPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MusicPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new MusicPlayer(context);
        }
        return instance;
    }

    public void play(String assetPath, boolean loop) {
        // Releasing first stops the old track and frees it, so two tracks never overlap.
        stop();
        mediaPlayer = startAsset(context, assetPath, loop);
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling matters because calling a released MediaPlayer throws; the null checks rely
            // on it.
            mediaPlayer = null;
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        // After stop or a failed play the player is null, so there is nothing to resume.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Starts a new MediaPlayer on the asset; returns null (and logs) if it cannot be played.
     */
    static MediaPlayer startAsset(Context context, String assetPath, boolean loop) {
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(assetPath);
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.setLooping(loop);
            // prepare() is synchronous, so play blocks the calling thread while the asset is
            // loaded.
            player.prepare();
            player.start();
            return player;
        } catch (Exception e) {
            Log.e("MusicPlayer", "cannot play " + assetPath, e);
            // Frees the native player on failure; callers must handle the null return.
            player.release();
            return null;
        }
    }
}
