package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.DensityUtil;

import java.util.Random;

public class SBRedPacketRelativeLayout extends android.widget.RelativeLayout {

    private final Random random = new Random();

    public SBRedPacketRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The prop icon rises from the given screen location while fading out.
     */
    public void showPropAnim(String iconUrl, int[] location) {
        PhotoView photoView = new PhotoView(getContext());
        photoView.setImage(iconUrl);
        flyUp(photoView, location, 0, DensityUtil.dip2px(50), 800);
    }

    /**
     * One coin rises from the given screen location, drifting a little to either side, while
     * fading out; called repeatedly for a burst of coins.
     */
    public void showCoinAnim(int[] location) {
        ImageView coin = new ImageView(getContext());
        coin.setImageResource(R.drawable.coin);
        int size = DensityUtil.dip2px(24);
        flyUp(coin, location, random.nextInt(size * 4) - size * 2, size, 600);
    }

    private void flyUp(View view, int[] location, float driftX, int size, long duration) {
        int[] self = new int[2];
        getLocationOnScreen(self);
        // The screen location is turned into this layout's coordinates.
        float x = location[0] - self[0];
        float y = location[1] - self[1];
        addView(view, new LayoutParams(size, size));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.Y, y, y - DensityUtil.dip2px(150)),
                ObjectAnimator.ofFloat(view, View.X, x, x + driftX),
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
            }
        });
        set.start();
    }
}
