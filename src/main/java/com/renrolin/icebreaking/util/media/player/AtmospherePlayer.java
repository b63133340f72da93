/*
 * Keeps one effect-sound MediaPlayer per process beside MusicPlayer's own, reusing
 * MusicPlayer.startAsset to open and start an asset. Each play releases the previous effect first,
 * so only one effect sounds at a time.
 */
package com.renrolin.icebreaking.util.media.player;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays short effect sounds from assets alongside the background music.
 */
public class AtmospherePlayer {
    private static AtmospherePlayer instance;

    private final Context context;
    private MediaPlayer mediaPlayer;

    private AtmospherePlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AtmospherePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AtmospherePlayer(context);
        }
        return instance;
    }

    /**
     * mediaPlayer becomes null when startAsset fails; the next play then skips the release.
     */
    public void play(String assetPath, boolean loop) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MusicPlayer.startAsset(context, assetPath, loop);
    }
}
