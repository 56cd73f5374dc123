/*
 * Wraps an IjkVideoView and turns its completion, error and info callbacks into a small set of
 * STATE_ values passed to one registered listener, with repeated states suppressed. The
 * constructor loads the native player libraries once and records whether that worked; play, pause,
 * resume and stop do nothing when it failed. A main-looper Handler runs the 3-second delayed state
 * changes and reopen attempts, and release removes all of its pending callbacks.
 */
package com.zalveren.rtmpplay.b;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.OrientationEventListener;

import com.zalveren.rtmpplay.media.IjkVideoView;
import com.zalveren.rtmpplay.media.MediaLog;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerController {
    public interface PlayerStateListener {
        void onPlayerState(int state);
    }

    private final IjkVideoView videoView;
    private AudioManager audioManager;
    private PlayerStateListener listener;
    private OrientationEventListener orientationListener;
    private String videoPath;
    private int originalVolume = -1;
    /**
     * Last state passed to the listener; starts at STATE_IDLE, and since updateState is never
     * called with STATE_IDLE it never returns to it once changed.
     */
    private int playerState = STATE_IDLE;
    // 标记 IjkMediaPlayer 原生库是否加载成功
    private boolean libraryLoaded;
    /**
     * Bound to the main looper, so delayed runnables run on the UI thread whichever thread posted
     * them.
     */
    private Handler mainHandler;

    // 定义视频宽高比例常量
    public static final String ASPECT_FIT_PARENT = "fitParent";
    public static final String ASPECT_FILL_PARENT = "fillParent";
    public static final String ASPECT_WRAP_CONTENT = "wrapContent";
    public static final String ASPECT_DEFAULT = "";
    public static final String ASPECT_16_9 = "16:9";
    public static final String ASPECT_4_3 = "4:3";

    // 定义播放器状态常量
    public static final int STATE_ERROR = -1;        // 播放错误
    public static final int STATE_IDLE = 0;          // 默认状态
    public static final int STATE_BUFFERING = 1;     // 缓冲状态
    public static final int STATE_PLAYING = 2;       // 播放中
    public static final int STATE_PAUSED = 3;        // 已暂停
    public static final int STATE_COMPLETED = 4;     // 播放完毕

    public PlayerController(Context context, IjkVideoView videoView) {
        // Any Throwable, including native link errors, is caught so construction still completes
        // with libraryLoaded left false.
        try {
            // 加载 IjkMediaPlayer 原生库
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            libraryLoaded = true;
        } catch (Throwable e) {
            // печатаем ошибку, но НЕ падаем
            Log.e("", "loadLibraries error", e);
        }

        this.mainHandler = new Handler(Looper.getMainLooper());
        this.videoView = videoView;

        this.videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            public void onCompletion(IMediaPlayer mp) {
                updateState(STATE_COMPLETED);
            }
        });
        this.videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            public boolean onError(IMediaPlayer imp, int what, int extra) {
                updateState(STATE_ERROR);
                return true;
            }
        });
        this.videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            public boolean onInfo(IMediaPlayer imp, int what, final int extra) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        // The first rendered video frame and the end of buffering both count as
                        // playing.
                        updateState(STATE_PLAYING);
                        break;

                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        updateState(STATE_BUFFERING);
                        break;

                    case 7:
                        // Acts only while MediaCodec is in use and the view is preparing: extra 0
                        // reports an error at once, any other extra reports playing 3 seconds
                        // later on the main thread.
                        if (videoView.getUsingMediaCodec() && videoView.isPreparing()) {
                            if (extra == 0) {
                                updateState(STATE_ERROR);
                            } else {
                                mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateState(STATE_PLAYING);
                                    }
                                }, 3000);
                            }
                        }
                        break;

                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        updateState(STATE_PLAYING);
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
        // 记录当前媒体音量
        if (context != null) {
            // Keeps the music-stream volume seen at construction; with a null context
            // originalVolume stays -1 and audioManager stays null.
            audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // 设置默认填充父级
        setAspectRatio(ASPECT_FILL_PARENT);

        if (!libraryLoaded) {
            MediaLog.error("");
        }
    }

    public void setPlayerStateListener(PlayerStateListener listener) {
        this.listener = listener;
    }

    private void updateState(int state) {
        // 不重复触发同一状态
        if (state == playerState) {
            return;
        }
        // A playing report is ignored when not preparing and the view's own current state equals
        // 4, the value of STATE_COMPLETED, so a finished stream does not switch back to playing.
        if (!isPreparing() && state == STATE_PLAYING && videoView.getCurrentState() == STATE_COMPLETED) {
            return;
        }
        playerState = state;
        if (listener != null) {
            listener.onPlayerState(state);
        }
    }

    /**
     * 释放播放器
     */
    public void release() {
        // Passing null removes every pending delayed runnable, so no queued state change or reopen
        // fires after release.
        mainHandler.removeCallbacksAndMessages(null);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        videoView.stopPlayback();
    }

    /**
     * 准备播放
     */
    public void play(String url) {
        if (!libraryLoaded) {
            return;
        }
        // Stops any previous stream and resets the render view before the new path is set;
        // fill-parent is applied again, and buffering is reported until an info callback moves the
        // state on.
        videoView.stopPlayback();
        videoView.resetRenderView();
        setAspectRatio(ASPECT_FILL_PARENT);
        MediaLog.info("IJKMEDIA chyInfo url = "+url);
        videoPath = url;
        videoView.setVideoPath(url);
        videoView.start();
        updateState(STATE_BUFFERING);
    }

    /**
     * 返回播放地址.
     */
    public String getVideoPath() {
        return videoPath;
    }

    /**
     * 设置硬解或软解
     */
    public void setUsingMediaCodec(boolean usingMediaCodec) {
        if (videoView != null) {
            videoView.setUsingMediaCodec(usingMediaCodec);
        }
    }

    /**
     * 控制视图中视频的宽高比例。
     */
    public void setAspectRatio(String mode) {
        // Maps mode names to view indices 0 to 5 in declaration order; null or an unknown string
        // leaves the current ratio unchanged.
        if (ASPECT_FIT_PARENT.equals(mode)) {
            videoView.setAspectRatio(0);
        } else if (ASPECT_FILL_PARENT.equals(mode)) {
            videoView.setAspectRatio(1);
        } else if (ASPECT_WRAP_CONTENT.equals(mode)) {
            videoView.setAspectRatio(2);
        } else if (ASPECT_DEFAULT.equals(mode)) {
            videoView.setAspectRatio(3);
        } else if (ASPECT_16_9.equals(mode)) {
            videoView.setAspectRatio(4);
        } else if (ASPECT_4_3.equals(mode)) {
            videoView.setAspectRatio(5);
        }
    }

    /**
     * 获取内部 IjkVideoView，用于展示画面。
     */
    public IjkVideoView getVideoView() {
        return videoView;
    }

    /**
     * 判断 IjkMediaPlayer 原生库是否加载成功
     */
    public boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    /**
     * 是否正在播放。
     */
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /**
     * 返回当前状态
     */
    public int getPlayerState() {
        return playerState;
    }

    /**
     * 暂停
     */
    public void pause() {
        // Only a view in its playing state is paused; in any other state the call does nothing.
        if (libraryLoaded && videoView.getCurrentState() == IjkVideoView.STATE_PLAYING) {
            videoView.pause();
        }
    }

    /**
     * 恢复播放。
     */
    public void resume() {
        if (libraryLoaded && videoView.getCurrentState() == IjkVideoView.STATE_PAUSED) {
            // Seeks to the current position before starting again.
            videoView.seekTo(videoView.getCurrentPosition());
            videoView.start();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (!isLibraryLoaded()) {
            return;
        }
        // Skipped while still idle; otherwise stops and resets the player and reports
        // STATE_COMPLETED.
        if (playerState != STATE_IDLE) {
            videoView.stopPlayback();
            videoView.resetPlayer();
            updateState(STATE_COMPLETED);
        }
    }

    /**
     * 开始播放
     */
    public void startPlayback() {
        MediaLog.info("");
        if (videoView != null) {
            // While preparing and not yet playing, the reopen waits 3 seconds and reports
            // buffering when it runs; while preparing but already playing nothing happens;
            // otherwise buffering is reported and the view reopened at once.
            if (videoView.isPreparing()) {
                if (isLibraryLoaded() && !videoView.isPlaying()) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateState(STATE_BUFFERING);
                            videoView.reopen();
                        }
                    }, 3000);
                }
            } else {
                updateState(STATE_BUFFERING);
                videoView.reopen();
            }
        }
    }

    public void close() {
        // Removes only messages with code 0, then stops and releases the player, reports
        // STATE_COMPLETED and ends native profiling.
        mainHandler.removeMessages(0);
        videoView.stopPlayback();
        videoView.release(true);
        updateState(STATE_COMPLETED);
        IjkMediaPlayer.native_profileEnd();
    }

    public void setMute(boolean enable) {
        videoView.setMute(enable);
    }

    /**
     * 为 true 时不提供时长、进度和跳转
     */
    public boolean isPreparing() {
        if (videoView != null){
            return videoView.isPreparing();
        }
        return false;
    }

    /**
     * 获取播放视频时长
     */
    public int getDuration(){
        // Returns 0 while preparing instead of asking the view; getCurrentPosition below follows
        // the same rule.
        if (videoView != null && isPreparing() == false){
            return videoView.getDuration();
        }else {
            return 0;
        }
    }

    /**
     * 获取当前播放时间
     */
    public int getCurrentPosition(){
        if (videoView != null && isPreparing() == false){
            return videoView.getCurrentPosition();
        }else {
            return 0;
        }
    }

    /**
     * 进度调整
     */
    public void seekTo(int msec){
        // Negative positions are ignored; buffering is reported before the seek so the listener
        // sees the jump.
        if (videoView != null && isPreparing() == false && msec>=0){
            updateState(STATE_BUFFERING);
            videoView.seekTo(msec);
        }
    }

    /**
     * 设置配置指令。
     */
    public void setVideoOptions(int category, int name, int value, String stringValue, boolean fast) {
        if (videoView != null){
            // Forwards the caller's category, name, value, string value and fast flag, with two
            // empty strings and 3 fixed in the remaining positions.
            videoView.setVideoOptions(category, name,value,"", "", 3, stringValue, fast);
        }
    }
}
