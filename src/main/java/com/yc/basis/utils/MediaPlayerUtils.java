/*
 * Plays a raw resource on a MediaPlayer that is built lazily. play() creates the player on first
 * use, set to loop and to the stored volume. close() releases it, and the next play() builds a new
 * one. The type field mirrors these states. volume is kept outside the player, so a player built
 * later still gets the last value set.
 */
package com.yc.basis.utils;

import android.media.MediaPlayer;

import com.yc.basis.entrance.MyApplication;

/**
 * A looping track from res/raw. getType(): 0 not started or closed, 1 playing, 2 paused.
 */
public class MediaPlayerUtils {
    private final int raw;
    private MediaPlayer player;
    private int type = 0;
    /**
     * This field survives close(), so a rebuilt player gets the same level.
     */
    private float volume = 1;

    public MediaPlayerUtils(int raw) {
        this.raw = raw;
    }

    public void play() {
        if (player == null) {
            // MediaPlayer.create returns a player that is already prepared, so start() can follow
            // it directly.
            player = MediaPlayer.create(MyApplication.context, raw);
            player.setLooping(true);
            player.setVolume(volume, volume);
        }
        // start() also resumes a paused player, so play() works from state 0 and from state 2.
        player.start();
        type = 1;
    }

    public void pause() {
        // Only a playing player is paused. In state 0 or 2 the call does nothing.
        if (player != null && type == 1) {
            player.pause();
            type = 2;
        }
    }

    public void setVolume(int volume) {
        this.volume = volume;
        // MediaPlayer.setVolume takes a level per channel on a 0.0 to 1.0 scale. The same level
        // goes to left and right.
        if (player != null) player.setVolume(volume, volume);
    }

    public int getType() {
        return type;
    }

    public void close() {
        if (player != null) {
            player.release();
            player = null;
        }
        // type returns to 0 even when no player had been created.
        type = 0;
    }
}
