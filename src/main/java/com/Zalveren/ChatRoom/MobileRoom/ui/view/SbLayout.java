/*
 * Spawns a fixed-size icon image as a new child on each addFloatingIcon call and moves it along a
 * random curved path with a ValueAnimator whose update listener writes each computed PointF into
 * the view's X and Y. The path points come from the size cached in onMeasure and from the startY
 * of the latest call, so icons can only be added once the layout has been measured. Each icon
 * removes itself when its 3-second animation ends.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Zalveren.ChatRoom.R;

import java.util.Random;

/**
 * Container that floats icons upward along a Bezier path.
 */
public class SbLayout extends RelativeLayout {


    /**
     * Replaced with a fresh instance on every addFloatingIcon call, so each icon view holds its
     * own params object rather than sharing one.
     */
    private RelativeLayout.LayoutParams iconParams;
    /**
     * Cached in onMeasure and read by createPathAnimator; both stay 0 until the first measure
     * pass.
     */
    private int parentWidth;
    private int parentHeight;
    private Drawable icon;
    private int iconHeight;
    private int iconWidth;
    private Random random = new Random();
    /**
     * Written by addFloatingIcon right before createAnimator reads it, so it only holds the y of
     * the most recent call.
     */
    private int startY;
    private Interpolator[] interpolators;
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();


    public SbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        icon = getResources().getDrawable(R.drawable.sb);
        // Pixel sizes, not dp, so the icon's on-screen size varies with screen density.
        iconHeight = 70;
        iconWidth = 70;
        iconParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = accelerateDecelerateInterpolator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        parentWidth = getMeasuredWidth();
        parentHeight = getMeasuredHeight();
    }

    /**
     * Adds one icon and animates it for 3 s along a new random path. Call only after measurement,
     * since random.nextInt(parentWidth) throws IllegalArgumentException while the width is 0.
     * The icon is removed once its path ends.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void addFloatingIcon(int startY) {
        this.startY = startY;
        final ImageView view = new ImageView(getContext());
        view.setImageDrawable(icon);
        iconParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
        view.setLayoutParams(iconParams);
        addView(view);
        ValueAnimator set = createAnimator(view);
        // nextInt(2) yields 0 or 1, so each icon gets either the linear or the accelerate
        // interpolator.
        set.setInterpolator(interpolators[random.nextInt(2)]);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps finished icons from piling up as children.
                removeView(view);
            }
        });
        set.start();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ValueAnimator createAnimator(final ImageView view) {
        return createPathAnimator(view);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ValueAnimator createPathAnimator(final ImageView view) {
        //贝塞尔曲线中间过程的点的坐标
        PointF point0 = new PointF(parentWidth * .85f, parentHeight);
        // Example with a 1000x2000 layout: x is nextInt(1000)*1.3-300, anywhere from -300 to
        // 998.7, and y is -2000+300 = -1700, well above the top edge.
        PointF point2 = new PointF(random.nextInt(parentWidth) * 1.3f - parentWidth * .3f, -parentHeight + 300);
        // Same example: x is 100 plus 0..199, so 100 to 299, and y is the caller's startY.
        PointF point1 = new PointF(random.nextInt(200) + parentWidth * .1f, startY);
        // The animator's start value is point1 and its end value point0; BezierEvaluator receives
        // point2 and point0 at construction and turns each fraction into a position.
        ValueAnimator bezierValueAnimator = ValueAnimator.ofObject(new BezierEvaluator(point2, point0), point1, point0);
        bezierValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                view.setX(pointF.x);
                view.setY(pointF.y);
            }
        });
        bezierValueAnimator.setTarget(view);
        bezierValueAnimator.setDuration(3000);
        return bezierValueAnimator;
    }
}
