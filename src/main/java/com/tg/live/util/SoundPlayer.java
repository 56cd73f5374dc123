/*
 * Plays raw sound resources through a single MediaPlayer at half volume on both channels. play
 * discards any earlier player and frees the new one itself when playback completes.
 * playWithCallback reuses the current player and gives completion to the caller's CallBack, so
 * freeing it is left to the caller through release.
 */
package com.tg.live.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.tg.live.listener.CallBack;

public class SoundPlayer {

    private MediaPlayer player;

    /**
     * With loop true the completion listener never fires, so the player stays alive until release
     * or another play.
     */
    public void play(Context context, int res, boolean loop) {
        release();
        player = new MediaPlayer();
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(res);
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            afd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        player.setOnCompletionListener(this::onPlaybackCompleted);
        player.setVolume(0.5f, 0.5f);
        player.setLooping(loop);
        player.start();
    }

    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        release();
    }

    /**
     * reset before release returns the player to its idle state; setting the field to null makes
     * isPlaying false and lets the next call create a fresh player.
     */
    public void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            player.release();
            player = null;
        }
    }

    /**
     * A player that already had a data source must be reset before setDataSource is called again,
     * which the else branch does.
     */
    public void playWithCallback(final Context context, int res, boolean loop, final CallBack onSendBody){
        if (player == null) {
            player = new MediaPlayer();
        }else {
            if(player.isPlaying()) {
                player.stop();
            }
            player.reset();
        }
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(res);
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            afd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        player.setOnCompletionListener(mediaPlayer -> {
            onSendBody.call();
        });
        player.setVolume(0.5f, 0.5f);
        player.setLooping(loop);
        player.start();
    }

    public boolean isPlaying() {
        return null != player && player.isPlaying();
    }

    /**
     * Unlike release, this keeps the MediaPlayer object, so a later playWithCallback resets and
     * reuses it.
     */
    public void stop() {
        if(null != player) {
            if(player.isPlaying()) {
                player.stop();
            }
            player.stop();
        }
    }
}
