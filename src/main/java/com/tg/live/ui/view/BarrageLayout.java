/*
 * A single barrage lane. showBarrage picks a child view for the barrage's kind, fills it, adds it,
 * and slides it with one reused ten-second linear translationX animator, from the screen's right
 * edge until it is its own width past the left edge. Child views are inflated lazily, once per
 * kind, and then reused. The current barrage is remembered for getBarrage. End handling goes
 * through BarrageAnimatorListener and BarrageEndRunnable, which both receive this lane, and the
 * owner registers a BarrageEndListener.
 */
package com.tg.live.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.AdBarrage;
import com.tg.live.entity.Barrage;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.barrageview.Barrage2;
import com.tg.barrageview.BaseBarrageLayout;

/**
 * Barrage view
 */

public class BarrageLayout extends LinearLayout {

    private Context context;
    private BarrageListener barrageListener;
    private Barrage2 currentBarrage;
    private ObjectAnimator animator;
    Runnable barrageEndRunnable = new BarrageEndRunnable(this);
    BarrageEndListener endListener;
    private BarrageAdLayout adLayout;
    private BarrageWinLayout winLayout;
    private BarrageChatLayout chatLayout;
    private BarrageTransferLayout transferLayout;
    private BarrageBigGiftWinLayout bigGiftWinLayout;

    public BarrageLayout(Context context) {
        this(context, null);
    }

    public BarrageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Chooses the child by kind: Barrage types 2, 4 and 11 share the win layout, 3 uses the
     * transfer layout, 5 the big-gift layout, any other Barrage type the chat layout, and an
     * AdBarrage the ad layout. Returns the child's content width, or 0 for any other Barrage2
     * kind, which showBarrage treats as nothing to show.
     */
    private <T extends Barrage2> float attachBarrageView(T barrage) {
        BaseBarrageLayout barrageLayout = null;
        if (barrage instanceof Barrage) {
            int type = barrage.getType();
            if (type == 2 || type == 4 || type == 11) {
                if (winLayout == null) {
                    winLayout = inflateView(R.layout.barrage_win_layout);
                    winLayout.setOnBarrageListener(barrageListener);
                }
                barrageLayout = winLayout;
            } else if (type == 3) {
                if (transferLayout == null) {
                    transferLayout = inflateView(R.layout.barrage_transfer_layout);
                    transferLayout.setOnBarrageListener(barrageListener);
                }
                barrageLayout = transferLayout;
            } else if (type == 5) {
                if (bigGiftWinLayout == null) {
                    // This child is never given the barrage listener.
                    bigGiftWinLayout = inflateView(R.layout.barrage_big_gift_win_layout);
                }
                barrageLayout = bigGiftWinLayout;
            } else {
                if (chatLayout == null) {
                    chatLayout = inflateView(R.layout.barrage_chat_layout);
                    chatLayout.setOnBarrageListener(barrageListener);
                }
                barrageLayout = chatLayout;
            }
        } else if (barrage instanceof AdBarrage) {
            if (adLayout == null) {
                adLayout = inflateView(R.layout.barrage_ad_layout);
                adLayout.setOnBarrageListener(barrageListener);
            }
            barrageLayout = adLayout;
        }
        if (barrageLayout == null) return 0;
        // A reused child must have been removed from this lane before this call, because addView
        // rejects a view that already has a parent.
        barrageLayout.updateInfo((Barrage2) barrage);
        addView(barrageLayout);
        return barrageLayout.getContentWidth();
    }

    /**
     * Cancelling a running animator also fires its end callbacks on BarrageAnimatorListener.
     */
    public void cancelAnim() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public Barrage2 getBarrage() {
        return currentBarrage;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnim();
    }

    public void setBarrageListener(BarrageListener barrageListener) {
        this.barrageListener = barrageListener;
    }

    public void setOnBarrageEndListener(BarrageEndListener endListener) {
        this.endListener = endListener;
    }

    /**
     * currentBarrage is set even if the barrage turns out to be unsupported. For example, on a
     * 1080px screen a 400px barrage moves from x = 1080 to x = -400 over 10 s.
     */
    public <T extends Barrage2> void showBarrage(T barrage) {
        if (barrage == null) return;
        this.currentBarrage = barrage;

        int barrageWidth = (int) attachBarrageView(barrage);
        if (barrageWidth == 0) return; // wrong barrage
        int deviceWidth = getResources().getDisplayMetrics().widthPixels;

        // The animator is created once; its settings and listener are applied only at creation.
        ObjectAnimator animator = this.animator;
        if (animator == null) {
            animator = new ObjectAnimator();
            animator.setDuration(10000);
            animator.setPropertyName("translationX");
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new BarrageAnimatorListener(this));
            this.animator = animator;
        }
        // Targets the first child, so the lane is expected to hold only the view just added.
        animator.setTarget(getChildAt(0));
        animator.setFloatValues(deviceWidth, -barrageWidth);
        animator.start();
    }

    /**
     * Inflates with no parent, so the view stays detached until addView. The result is cast
     * unchecked to the caller's field type.
     */
    private <T extends View> T inflateView(@LayoutRes int layout) {
        return (T) inflate(context, layout, null);
    }

    /**
     * Listener to handle information
     */
    public interface BarrageListener extends BarrageLayoutFactory.BarrageListener {
        void onBarrageStart(Barrage barrage);

        void onBarrageEndShow(Barrage barrage);

        void onBarrageClick(Barrage barrage);

        void onBarrageAction(Barrage barrage);
    }

    /**
     * Signals that a lane has finished, so its owner can dispatch the next queued barrage.
     */
    public interface BarrageEndListener {
        void onBarrageEnd();
    }

}
