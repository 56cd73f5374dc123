/*
 * Outgoing voice message bubble, built like VoiceLeftView but with its own layout and drawables
 * and an unread dot that bind always hides. The screen width read in initView bounds the bubble
 * width, and bind sizes the bubble from the audio length. onConfirm and onCancel from
 * ActionListener start and stop the playback icon animation.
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

public class VoiceRightView extends RelativeLayout implements ActionListener {

    public LinearLayout animLayout;
    public ImageView animView, redDot;
    public TextView timeView;

    private int minWidth;
    private int maxWidth;
    private AnimationDrawable animation;

    public VoiceRightView(Context context) {
        this(context, null);
    }

    public VoiceRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_im__right_voice, this, true);
        animLayout = rootView.findViewById(R.id.animLl);
        animView = rootView.findViewById(R.id.animIv);
        redDot = rootView.findViewById(R.id.redHot);
        timeView = rootView.findViewById(com.Zalveren.ChatRoom.R.id.time);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Width bounds are 14% and 45% of the screen width, so a 720-pixel screen gives 100 and
        // 324 pixels.
        minWidth = (int) (metrics.widthPixels * 0.14f);
        maxWidth = (int) (metrics.widthPixels * 0.45f);
    }

    public void bind(ChatDetailInfo chatInfo) {
        timeView.setText(String.valueOf(chatInfo.getAudioLen()));
        // Each unit of audio length adds maxWidth/60. On a 720-pixel screen, length 5 gives 100 +
        // 5.4 × 5 = 127, and any length of 42 or more is capped at 324.
        animLayout.getLayoutParams().width = (int) Math.min(maxWidth, minWidth + (maxWidth / 60f) * chatInfo.getAudioLen());
        // Outgoing messages never show the unread dot.
        redDot.setVisibility(GONE);
    }

    @Override
    public void onConfirm() {
        animView.setBackgroundResource(R.drawable.voice_play_right);
        if (animation == null) {
            // This cast requires voice_play_right to be an animation-list drawable. The cached
            // reference lets onCancel stop it.
            animation = (AnimationDrawable) animView.getBackground();
        }
        animation.start();
    }

    @Override
    public void onCancel() {
        // Acts only after onConfirm: it restores the static voice_right3 icon, stops the animation
        // and clears the reference.
        if (animation != null) {
            animView.setBackgroundResource(R.drawable.voice_right3);
            animation.stop();
            animation = null;
        }
    }
}
