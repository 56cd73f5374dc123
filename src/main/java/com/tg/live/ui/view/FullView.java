/*
 * Adds a dot image at the left edge for each addGiftView call, moves it along a curved path for
 * 200ms, then removes it and tells the listener which direction finished. The path is shaped by
 * sizes cached in onMeasure, so calls made before the first measure are dropped. The direction
 * argument picks one of two paths and is stored in a field that createAnimator reads, so it has to
 * be set before the animator is built.
 */
package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Zalveren.ChatRoom.MobileRoom.ui.view.BezierEvaluator;
import com.Zalveren.ChatRoom.R;

import java.util.Random;

/**
 * A layout that moves dot images across itself with property animation.
 *
 */
public class FullView extends RelativeLayout {

    private RelativeLayout.LayoutParams itemParams;
    private Drawable dotDrawable;
    private int itemHeight;
    private int itemWidth;
    private int viewWidth;
    private int viewHeight;
    private GiftListener giftListener;

    /**
     * A pseudo-random number generator.
     */
    private Random random = new Random();

    /**
     * Interpolator to be used by animator.
     */
    private Interpolator interpolator = new LinearInterpolator();

    private int extraOffset;
    private int extraMargin;
    private int direction;

    public FullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        dotDrawable = getResources().getDrawable(R.drawable.dot);
        // Item size is in raw pixels, since LayoutParams takes pixels.
        itemHeight = 80;
        itemWidth = 80;
        itemParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        itemParams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
        itemParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Caches the measured size, which addGiftView and the path points read.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    /**
     * Add a new gift view with animation to view.
     *
     */
    public void addGiftView(int type, int direction) {
        // Stored first because createAnimator(view) reads this field rather than the argument.
        this.direction = direction;
        final ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(dotDrawable);
        imageView.setVisibility(VISIBLE);

        // Before the first measure viewWidth is 0 and the call is dropped; the ImageView built
        // above is never added.
        if (viewWidth == 0) {
            return;
        }

        // Each view gets its own left-aligned LayoutParams, without the centre-vertical rule from
        // initView. Its on-screen position then comes from setX and setY.
        itemParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        itemParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
        imageView.setLayoutParams(itemParams);
        addView(imageView);

        ValueAnimator animator = createAnimator(imageView);
        animator.setInterpolator(interpolator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (giftListener != null) {
                    // This is the captured argument, not the field, so each animation reports its
                    // own path even after later calls change the field. Any value other than 1
                    // reports 2.
                    if (direction == 1) {
                        giftListener.onGiftFinished(false, 1);
                    } else {
                        giftListener.onGiftFinished(false, 2);
                    }
                }
                imageView.setVisibility(GONE);
                // The view removes itself once its path ends.
                removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Creates the animator that moves the view for the current direction.
     */
    private ValueAnimator createAnimator(ImageView view) {
        return createAnimator(view, direction);
    }

    /**
     * Creates the animator that moves the view.
     *
     * @param view      {@link ImageView} object to create animator for.
     * @param direction 1 for the first path, any other value for the second.
     */
    private ValueAnimator createAnimator(ImageView view, int direction) {
        PointF endPoint01;
        PointF endPoint02;
        PointF endPoint03;
        PointF startPoint;

        // Direction 1 runs from (0, 0) to startPoint at the lower left, 20px past the left edge.
        // With viewHeight 400 and itemHeight 80 that is (0, 0) to (-20, 320), with (80, 120) also
        // passed to the evaluator.
        if (direction == 1) {
            startPoint = new PointF(-20, viewHeight - itemHeight);
            endPoint03 =
                    new PointF(viewHeight / 5, viewHeight / 2 - itemHeight);
            endPoint02 = new PointF(0, 0);
            endPoint01 = startPoint;
        } else {
            // Other directions run from near the lower right, (viewWidth - itemHeight + 20,
            // viewHeight - itemHeight - 10), up to (viewWidth - itemWidth, 0) at the top right.
            startPoint = new PointF(viewWidth - itemWidth, 0);
            endPoint03 =
                    new PointF(-viewHeight / 5, viewHeight / 2);
            endPoint02 = new PointF(viewWidth - itemHeight + 20, viewHeight - itemHeight - 10);
            endPoint01 = startPoint;
        }

        // endPoint03 and startPoint go to the evaluator, while the animated values run from
        // endPoint02 to endPoint01, which is the same point as startPoint.
        BezierEvaluator evaluator = new BezierEvaluator(endPoint03, startPoint);
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, endPoint02, endPoint01);
        animator.addUpdateListener(animation -> applyAnimatedPosition(view, animation));
        animator.setTarget(view);
        animator.setDuration(200);
        return animator;
    }

    /**
     * Apply the animation position result to view.
     */
    private static void applyAnimatedPosition(ImageView view, ValueAnimator animation) {
        PointF newPosition = (PointF) animation.getAnimatedValue();
        // Each frame places the view's top-left corner at the evaluated point.
        view.setX(newPosition.x);
        view.setY(newPosition.y);
    }

    public interface GiftListener {
        void onGiftFinished(Boolean finish, int direction);
    }

    public void setOnGiftListener(GiftListener listener) {
        this.giftListener = listener;
    }

}
