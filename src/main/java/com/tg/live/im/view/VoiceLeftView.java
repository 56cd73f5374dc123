/*
 * Incoming voice message bubble whose width grows with the audio length and whose icon animates
 * during playback. initView measures the screen once to fix the width bounds. bind fills in the
 * length text, the unread dot and the width from a ChatDetailInfo. The ActionListener callbacks
 * start and stop the playback animation, and onCancel has an effect only after onConfirm has run.
 */
package com.tg.live.im.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.im.b.ActionListener;
import com.tg.live.im.entity.ChatDetailInfo;

public class VoiceLeftView extends RelativeLayout implements ActionListener {

    public LinearLayout animLayout;
    public ImageView animView, redDot;
    public TextView timeView;

    private int minWidth;
    private int maxWidth;
    private AnimationDrawable animation;

    public VoiceLeftView(Context context) {
        this(context, null);
    }

    public VoiceLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_im__left_voice, this, true);
        animLayout = rootView.findViewById(R.id.animLl);
        animView = rootView.findViewById(R.id.animIv);
        redDot = rootView.findViewById(R.id.redHot);
        timeView = rootView.findViewById(com.Zalveren.ChatRoom.R.id.time);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Bubble width lies between 14% and 45% of the screen width, for example 140 and 450
        // pixels on a 1000-pixel-wide screen.
        minWidth = (int) (metrics.widthPixels * 0.14f);
        maxWidth = (int) (metrics.widthPixels * 0.45f);
    }

    public void bind(ChatDetailInfo chatInfo) {
        timeView.setText(String.valueOf(chatInfo.getAudioLen()));
        // The unread dot shows only when getRead() is 0.
        redDot.setVisibility(chatInfo.getRead() == 0 ? VISIBLE : GONE);
        // Each unit of audio length adds maxWidth/60. On that 1000-pixel screen, length 10 gives
        // 140 + 7.5 × 10 = 215, and any length from 42 upward is capped at 450.
        animLayout.getLayoutParams().width = (int) Math.min(maxWidth, minWidth + (maxWidth / 60f) * chatInfo.getAudioLen());
    }

    public void hideRedDot() {
        redDot.setVisibility(GONE);
    }

    @Override
    public void onConfirm() {
        animView.setBackgroundResource(R.drawable.voice_play_left);
        // The background is cast to AnimationDrawable, so voice_play_left must be an
        // animation-list drawable. The reference is kept so onCancel can stop it.
        if (animation == null) {
            animation = (AnimationDrawable) animView.getBackground();
        }
        animation.start();
    }


    @Override
    public void onCancel() {
        // Does nothing unless an animation was started. Otherwise it restores the static
        // voice_left3 icon and drops the reference, so the next onConfirm reads the new
        // background.
        if (animation != null) {
            animView.setBackgroundResource(R.drawable.voice_left3);
            animation.stop();
            animation = null;
        }
    }
}
