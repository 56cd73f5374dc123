/*
 * Wraps one platform MediaPlayer and a SurfaceView child. currentState tracks what the player has
 * reached, and targetState what the caller last asked for. Requests made before the player is
 * prepared, such as start, pause and seekTo, are kept in targetState and seekWhenPrepared, and the
 * prepared listener carries them out. The surface may be created before or after the player
 * exists; whichever comes second attaches the display. onLayout sizes the surface inside the view
 * from the video size and the chosen aspect mode.
 */
package com.zalveren.rtmpplay.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The player's video view: a render surface and one media player, with the ijk states
 * (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed).
 * The ijk engine's native libraries are not here, so the platform player plays the stream.
 */
public class IjkVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private Uri uri;
    private MediaPlayer mediaPlayer;
    private SurfaceView renderView;
    private SurfaceHolder surfaceHolder;
    private int currentState = STATE_IDLE;
    /**
     * Changed by start, pause, the completion and error callbacks, and the stop and reset paths.
     * release(false) leaves it alone, so the next open still plays if play was asked for.
     */
    private int targetState = STATE_IDLE;
    /**
     * A position in milliseconds asked for before prepare finished; zero means no seek is pending.
     */
    private int seekWhenPrepared;
    private int videoWidth;
    private int videoHeight;
    private int aspectRatio;
    private boolean usingMediaCodec;
    private boolean mute;
    /** Options for the ijk engine (category, name, value...); the platform player takes none. */
    private final List<Object[]> options = new ArrayList<>();

    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context) {
        super(context);
        resetRenderView();
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetRenderView();
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    /** Puts a new render surface in place of the old one. */
    public void resetRenderView() {
        // The display is detached before the old view is removed, so the player stops drawing into
        // a surface that is going away.
        if (renderView != null) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
            removeView(renderView);
        }
        // Cleared so openVideo does not hand the player a holder of the removed view; the new
        // surface's created callback sets it again.
        surfaceHolder = null;
        renderView = new SurfaceView(getContext());
        renderView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // If the player already exists it takes the new surface at once; otherwise
                // openVideo attaches it later.
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The player has to stop drawing before the surface is gone.
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        uri = Uri.parse(path);
        // A new path starts from the beginning and drops any seek still pending for the previous
        // one.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /** Opens the last path again. */
    public void reopen() {
        // seekWhenPrepared and targetState are kept, so a reopen still makes a pending seek and
        // plays if start had been called.
        openVideo();
    }

    private void openVideo() {
        if (uri == null) {
            return;
        }
        // Each open builds a fresh player. The old one is released with targetState kept.
        release(false);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            currentState = STATE_PREPARED;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            // Applies a mute that was set before this player existed.
            applyMute();
            if (seekWhenPrepared != 0) {
                // Before prepare, seekTo only stored the position. Now the player is in a playback
                // state, so this call seeks and clears the stored value.
                seekTo(seekWhenPrepared);
            }
            if (targetState == STATE_PLAYING) {
                // A start called while preparing only set targetState; this call does the actual
                // start.
                start();
            }
            requestLayout();
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, w, h) -> {
            videoWidth = w;
            videoHeight = h;
            requestLayout();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            if (onCompletionListener != null) {
                // The listeners take an IMediaPlayer, which the platform player is not, so null is
                // passed in its place as the player.
                onCompletionListener.onCompletion(null);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // When this returns false, the platform player calls the completion listener next,
            // which sets both states to completed.
            return onErrorListener != null && onErrorListener.onError(null, what, extra);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) ->
                onInfoListener != null && onInfoListener.onInfo(null, what, extra));
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // Set after prepareAsync returns; preparing finishes later, in the prepared listener.
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            MediaLog.error("Unable to open content: " + uri + " " + e);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (onErrorListener != null) {
                onErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private boolean isInPlaybackState() {
        // True in the prepared, playing, paused and completed states, where the platform player
        // accepts start, seek and position queries.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // Set even when the player can't play yet, so the prepared listener starts it. Completed
        // counts as a playback state, so start after completion plays again.
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // Only a player that is actually playing gets paused. Setting targetState to PAUSED still
        // keeps a preparing player from starting once prepared.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // Position is 0 and, below, duration is -1 until the player is prepared, and after an
        // error.
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** True until the stream is prepared: no duration, position or seeking yet. */
    public boolean isPreparing() {
        return currentState == STATE_PREPARING;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // Stops and releases the player and sets both states to idle, so a later start waits
            // for a new open. Without a player, nothing happens.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    /** Takes the player back to idle, keeping it for the next path. */
    public void resetPlayer() {
        if (mediaPlayer != null) {
            // reset keeps the player object but drops its source. openVideo still releases it and
            // builds a new one.
            mediaPlayer.reset();
        }
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            // With true, the pending play request is cleared as well.
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    public void setMute(boolean enable) {
        mute = enable;
        applyMute();
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            // Both channels get the same level; 1 is the player's full volume.
            float v = mute ? 0f : 1f;
            mediaPlayer.setVolume(v, v);
        }
    }

    public boolean getUsingMediaCodec() {
        return usingMediaCodec;
    }

    public void setUsingMediaCodec(boolean usingMediaCodec) {
        this.usingMediaCodec = usingMediaCodec;
    }

    public void setVideoOptions(int category, int name, int value, String s1, String s2, int type,
                                String stringValue, boolean fast) {
        options.add(new Object[]{category, name, value, s1, s2, type, stringValue, fast});
    }

    /** 0 fit parent, 1 fill parent, 2 wrap content, 3 default (match parent), 4 16:9, 5 4:3. */
    public void setAspectRatio(int aspectRatio) {
        // Takes effect on the next layout pass.
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left;
        int h = bottom - top;
        int vw = videoWidth;
        int vh = videoHeight;
        // The fixed ratios replace the video size and then go through the fit branch.
        if (aspectRatio == 4) {
            vw = 16;
            vh = 9;
        } else if (aspectRatio == 5) {
            vw = 4;
            vh = 3;
        }
        int cw = w;
        int ch = h;
        // Default mode, or a video size not known yet (before prepare), uses the whole view.
        if (aspectRatio != 3 && vw > 0 && vh > 0) {
            if (aspectRatio == 2) {
                // Wrap uses the video's own pixel size, but no larger than the view on either
                // side.
                cw = Math.min(w, vw);
                ch = Math.min(h, vh);
            } else {
                // fill crops the longer side off screen; fit and the fixed ratios show all of it
                boolean widerView = w * vh > h * vw;
                // For a 1080x1920 view and a 1920x1080 video, widerView is false. Fit keeps the
                // width and sets ch = 1080*1080/1920 = 607, while fill keeps the height and sets
                // cw = 1920*1920/1080 = 3413.
                if ((aspectRatio == 1) == widerView) {
                    ch = w * vh / vw;
                } else {
                    cw = h * vw / vh;
                }
            }
        }
        // Centres the surface in the view. With fill, l or t is negative and the surface runs past
        // the view's edges, e.g. l = (1080-3413)/2 = -1166.
        int l = (w - cw) / 2;
        int t = (h - ch) / 2;
        renderView.layout(l, t, l + cw, t + ch);
    }
}
