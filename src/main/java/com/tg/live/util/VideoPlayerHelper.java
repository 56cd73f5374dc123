/*
 * Static wrappers around VideoView playback, null-tolerant except pause. play starts a URI only
 * when nothing is playing and applies looping once the player is prepared, while release stops
 * playback, suspends the view and clears both listeners. The singleton holds no state.
 */
package com.tg.live.util;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

public class VideoPlayerHelper {
    private static VideoPlayerHelper instance = null;

    private VideoPlayerHelper() {
    }

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static VideoPlayerHelper getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerHelper.class) {
                if (instance == null) {
                    instance = new VideoPlayerHelper();
                }
            }
        }
        return instance;
    }

    public static void play(VideoView videoView, String videoUrl, boolean isLoop) {
        if (videoView != null && !videoView.isPlaying()) {
            //设置视频控件播放的视频文件路径
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.requestFocus();
            //开始播放视频
            videoView.start();
            // Looping can only be set on the MediaPlayer, which exists once preparation finishes,
            // so it is set in the prepared callback.
            videoView.setOnPreparedListener(mp -> VideoPlayerHelper.setLooping(isLoop, mp));
        }
    }

    private static void setLooping(boolean isLoop, MediaPlayer mp) {
        mp.setLooping(isLoop);
    }

    public static void pause(VideoView v) {
        if (v.isPlaying()) {
            v.pause();
        }
    }

    public static void stop(VideoView v) {
        if (v != null && v.isPlaying()) {
            v.stopPlayback();
        }
    }

    public static void resume(VideoView v) {
        if (v != null) {
            v.resume();
        }
    }

    /**
     * Clearing the listeners drops the lambda set by play, so a later prepare does not reapply the
     * old looping choice.
     */
    public static void release(VideoView v) {
        if (v != null) {
            v.stopPlayback();
            v.suspend(); // release the media player in any state
            v.setOnCompletionListener(null);
            v.setOnPreparedListener(null);
        }
    }
}
