/*
 * Plays overlay animations as temporary children of this layout: a prop icon or a coin rising and
 * fading from a screen position, and a timed coin rain from the top edge. The rain is one reusable
 * Runnable that counts rainLeft down and reposts itself until the count reaches zero. The dismiss
 * listener hears of the end after the final coin lands, and detaching drops any pending tick.
 */
package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.DensityUtil;

import java.util.Random;

public class SBRedPacketRelativeLayout extends android.widget.RelativeLayout {

    private static final int RAIN_COINS = 40;
    private static final long RAIN_INTERVAL = 100;

    private final Random random = new Random();
    /**
     * Kept as a single instance so that removeCallbacks in onDetachedFromWindow can find and drop
     * whichever tick is pending.
     */
    private final Runnable rainTick = this::dropCoin;
    private int rainLeft;
    private DialogInterface.OnDismissListener onDismissListener;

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
        // The horizontal drift is random in [-2*size, 2*size): a 24dp coin at density 2 is 48px,
        // giving nextInt(192) - 96, a drift from -96 to 95 pixels.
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
                // Removing the view on end keeps finished views from piling up in the layout; a
                // cancelled set also reports its end, so the view is removed then too.
                removeView(view);
            }
        });
        set.start();
    }

    /**
     * Starts the coin rain: RAIN_COINS coins fall from the top edge, one every RAIN_INTERVAL ms,
     * counted only while the layout is shown; the dismiss listener is told when the last one lands.
     */
    public void startAnim() {
        rainLeft = RAIN_COINS;
        postDelayed(rainTick, RAIN_INTERVAL);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    private void dropCoin() {
        // A hidden or not yet laid-out layout drops no coin and does not count down, so the tick
        // only reposts itself and tries again one interval later.
        if (getVisibility() == VISIBLE && getWidth() > 0) {
            rainLeft--;
            ImageView coin = new ImageView(getContext());
            coin.setImageResource(R.drawable.coin);
            int size = DensityUtil.dip2px(24);
            // The random x keeps the whole coin inside the width; max(1, ...) keeps nextInt's
            // bound positive when the layout is narrower than a coin.
            coin.setX(random.nextInt(Math.max(1, getWidth() - size)));
            addView(coin, new LayoutParams(size, size));
            ObjectAnimator fall = ObjectAnimator.ofFloat(coin, View.Y, -size, getHeight());
            fall.setDuration(1000);
            // Captured per coin, so only the coin that brought the count to zero calls the dismiss
            // listener, and only after its own fall ends.
            final boolean last = rainLeft == 0;
            fall.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(coin);
                    if (last && onDismissListener != null) {
                        onDismissListener.onDismiss(null);
                    }
                }
            });
            fall.start();
        }
        if (rainLeft > 0) {
            postDelayed(rainTick, RAIN_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(rainTick);
        super.onDetachedFromWindow();
    }
}
