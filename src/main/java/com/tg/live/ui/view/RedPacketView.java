/*
 * Shows a red-packet image with an amount label, inflated into this layout, and plays a one-shot
 * reveal. playBombAnimation swaps the image for a frame animation and waits for its total length.
 * It then hides the image, floats the label 100px up while fading it over 300ms, and finally hides
 * the label. setImage and getImageBackground use the image's background, the same slot the
 * animation uses.
 */
package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

public class RedPacketView extends RelativeLayout {
    private TextView amountText;
    private ImageView packetImage;

    public RedPacketView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = inflate(context, R.layout.view_red_packet, this);
        amountText = inflate.findViewById(R.id.tv);
        packetImage = inflate.findViewById(R.id.iv);
    }

    /**
     * Sets the background rather than the image source, so getImageBackground returns what was set
     * here until playBombAnimation replaces it.
     */
    public void setImage(int resource) {
        packetImage.setBackgroundResource(resource);
    }

    public Drawable getImageBackground() {
        return packetImage.getBackground();
    }

    public void setText(String text) {
        amountText.setText(text);
    }

    /**
     * 播放红包爆炸动画，结束后显示文字并上移淡出
     */
    public void playBombAnimation() {
        packetImage.setBackgroundResource(R.drawable.bomb);
        // R.drawable.bomb must be an animation-list; the cast fails for any other drawable.
        AnimationDrawable bombAnimation = (AnimationDrawable) packetImage.getBackground();
        bombAnimation.start();

        // Sums every frame's duration to get the delay, e.g. five 80ms frames give 400ms.
        int duration = 0;
        for (int i = 0; i < bombAnimation.getNumberOfFrames(); i++) {
            duration += bombAnimation.getDuration(i);
        }

        // new Handler() binds to the calling thread's Looper, so this must be called on a looper
        // thread such as the UI thread.
        new Handler().postDelayed(this::revealText, duration);
    }

    private void revealText() {
        packetImage.setVisibility(GONE);
        amountText.setVisibility(VISIBLE);
        animateTextFloat();
    }

    private void animateTextFloat() {
        ObjectAnimator moveY = ObjectAnimator.ofFloat(amountText, "translationY", 0f, -100f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(amountText, "alpha", 1f, 0f);

        AnimatorSet set = new AnimatorSet();
        // Both animators run together and share the 300ms duration set next.
        set.play(moveY).with(fadeOut);
        set.setDuration(300);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the fully faded label so it no longer takes up layout space.
                amountText.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
