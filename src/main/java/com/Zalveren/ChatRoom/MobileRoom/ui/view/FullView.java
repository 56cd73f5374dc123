/*
 * Shows a dot that sweeps along a short Bézier path down the left edge or up the right edge each
 * time showGift is called, then reports the finish to a GiftListener. showGift stores the gift
 * kind and the animation type in fields, and createAnimator reads the type, so showGift must set
 * it first. Nothing is shown until onMeasure has cached a nonzero width. Each dot is removed when
 * its 200 ms animation ends, and the listener receives 1 or 2 depending on the type.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Zalveren.ChatRoom.R;

import java.util.Random;

public class FullView extends RelativeLayout {

    private int measuredWidth; // 当前View的宽高
    private int measuredHeight;
    /**
     * One drawable is shared by every dot view.
     */
    private Drawable dotDrawable;
    private int dotWidth; // 圆点宽高
    private int dotHeight;
    /**
     * The rules set in init are replaced in showGift by a fresh instance that has
     * ALIGN_PARENT_LEFT only.
     */
    private RelativeLayout.LayoutParams dotParams; // 圆点的布局参数

    private Interpolator[] interpolators;
    private Interpolator linearInterpolator = new LinearInterpolator(); // 约束动画;线性

    private Random random = new Random();
    /**
     * Holds the most recently built path animator and is overwritten on each call.
     */
    private ValueAnimator animator;
    /**
     * Written by showGift and read by createAnimator.
     */
    private int animationType;
    private int giftKind;
    /**
     * May be null, in which case finished animations are not reported.
     */
    private GiftListener giftListener;

    public FullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        dotDrawable = getResources().getDrawable(R.drawable.dot);

        // A fixed size of 80 px, not taken from the drawable.
        dotHeight = dotWidth = 80;

        dotParams = new RelativeLayout.LayoutParams(dotWidth, dotHeight);
        dotParams.addRule(CENTER_VERTICAL, TRUE);
        dotParams.addRule(ALIGN_PARENT_LEFT, TRUE);

        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    /**
     * @param giftKind      gift's distinctive id
     * @param animationType animation id: 1 moves from the top-left corner down to the bottom-left;
     *                      any other value moves from the bottom-right corner up to the top-right
     */
    @TargetApi(11)
    public void showGift(int giftKind, final int animationType) {
        this.giftKind = giftKind;
        this.animationType = animationType;
        final ImageView giftIcon = new ImageView(getContext());
        giftIcon.setImageDrawable(dotDrawable);
        giftIcon.setVisibility(VISIBLE);
        // Before the first measure the width is 0 and the call does nothing; the gift is dropped,
        // not queued.
        if (measuredWidth != 0) {
            // Each dot gets its own params instance.
            dotParams = new RelativeLayout.LayoutParams(dotWidth, dotHeight);
            dotParams.addRule(ALIGN_PARENT_LEFT, TRUE);
            giftIcon.setLayoutParams(dotParams);
            addView(giftIcon);
            ValueAnimator giftAnimator = createAnimator(giftIcon);
            giftAnimator.setInterpolator(linearInterpolator);
            giftAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (giftListener != null) {
                        // This reads the captured final parameter, not the field, so a later
                        // showGift with another type does not change what this dot reports.
                        if (animationType == 1) {
                            giftListener.onGift(false, 1);
                        } else {
                            giftListener.onGift(false, 2);
                        }
                    }
                    // The dot is hidden and removed, so no finished dot stays a child of this layout.
                    giftIcon.setVisibility(GONE);
                    removeView(giftIcon);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            giftAnimator.start();
        }
    }

    @TargetApi(11)
    private ValueAnimator createAnimator(ImageView view) {
        // Uses the animationType field, so it must run after showGift has stored the new value.
        return createPathAnimator(view, animationType);
    }

    /**
     *
     * @param animationType animation id: 1 moves from the top-left corner down to the bottom-left;
     *                      any other value moves from the bottom-right corner up to the top-right
     * @return ValueAnimator
     */
    @TargetApi(11)
    private ValueAnimator createPathAnimator(final ImageView view, int animationType) {
        if (animationType == 1) {
            // For a height of 1000 this gives a start of (-20, 920) and a control point of (200,
            // 420).
            PointF startP = new PointF(-20, measuredHeight - dotHeight);
            PointF controlP = new PointF(measuredHeight / 5, measuredHeight / 2 - dotHeight);
            PointF endP = new PointF(0, 0);
            BezierEvaluator evaluator = new BezierEvaluator(controlP, startP);
            // The animator runs from endP to startP, so the dot moves from (0, 0) at the top left
            // down to startP.
            animator = ValueAnimator.ofObject(evaluator, endP, startP);
        } else {
            // For a width of 720 and a height of 1000 the points are start (640, 0), control
            // (-200, 500) and end (660, 910); the dot runs from end up to start.
            PointF startP = new PointF(measuredWidth - dotWidth, 0);
            PointF controlP = new PointF(-measuredHeight / 5, measuredHeight / 2);
            PointF endP = new PointF(measuredWidth - dotHeight + 20, measuredHeight - dotHeight - 10);
            BezierEvaluator evaluator = new BezierEvaluator(controlP, startP);
            animator = ValueAnimator.ofObject(evaluator, endP, startP);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @TargetApi(12)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                view.setX(p.x);
                view.setY(p.y);
            }
        });
        animator.setTarget(view);
        // The whole sweep lasts 200 ms.
        animator.setDuration(200);
        return animator;
    }

    public interface GiftListener {
        /**
         * Called when a gift animation has ended.
         *
         * @param b       always false when called from this view
         * @param gifttId 1 for animation type 1, otherwise 2
         */
        public void onGift(Boolean b, int gifttId);
    }

    public void setOnGiftListener(GiftListener giftListener) {
        this.giftListener = giftListener;
    }
}
