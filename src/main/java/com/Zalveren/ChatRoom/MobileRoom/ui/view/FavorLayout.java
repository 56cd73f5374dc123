/*
 * Spawns a floating icon each time addHeart is called: one of ten drawables is picked at random,
 * added at the bottom centre, scaled and faded in, then moved along a Bézier path to a random
 * point on the top edge while fading out. The icon is removed from the layout when its animation
 * ends. init loads the drawables, the shared layout params and four interpolators once. onMeasure
 * caches the size that createMoveAnimator and randomPoint read, so addHeart relies on a measure
 * pass having run. Each call builds its own view and animator chain, so several icons can be in
 * flight at once.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Zalveren.ChatRoom.R;

import java.util.Random;

public class FavorLayout extends RelativeLayout {

    /**
     * Pool of ten icons; addHeart picks index 0 to 9 uniformly.
     */
    private Drawable[] icons;
    /**
     * Taken from heart1's intrinsic size only, so every icon view is laid out at that size
     * whatever its own drawable.
     */
    private int iconWidth; // 点赞按钮宽高
    private int iconHeight;
    /**
     * A single LayoutParams instance shared by every icon view this layout adds.
     */
    private RelativeLayout.LayoutParams iconParams; // 点赞按钮的布局参数

    /**
     * Cached in onMeasure and zero until the first measure pass.
     */
    private int measuredWidth; // 当前View的宽高
    private int measuredHeight;

    /**
     * createAnimator picks one of these at random for each icon to vary its pacing.
     */
    private Interpolator[] interpolators;
    private Interpolator linearInterpolator = new LinearInterpolator(); // 约束动画;线性
    private Interpolator accelerateInterpolator = new AccelerateInterpolator(); // 加速
    private Interpolator decelerateInterpolator = new DecelerateInterpolator(); // 减速
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator(); // 先加速后减速

    private Random random = new Random();

    public FavorLayout(Context context) {
        super(context);
        init();
    }

    public FavorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FavorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The length of 10 must match random.nextInt(10) in addHeart.
        icons = new Drawable[10];
        Drawable bd1 = getResources().getDrawable(R.drawable.heart1);
        Drawable bd2 = getResources().getDrawable(R.drawable.heart2);
        Drawable bd3 = getResources().getDrawable(R.drawable.heart3);
        Drawable bd4 = getResources().getDrawable(R.drawable.heart4);
        Drawable bd5 = getResources().getDrawable(R.drawable.heart5);
        Drawable bd6 = getResources().getDrawable(R.drawable.like1);
        Drawable bd7 = getResources().getDrawable(R.drawable.like2);
        Drawable bd8 = getResources().getDrawable(R.drawable.like3);
        Drawable bd9 = getResources().getDrawable(R.drawable.like4);
        Drawable bd10 = getResources().getDrawable(R.drawable.like5);

        icons[0] = bd1;
        icons[1] = bd2;
        icons[2] = bd3;
        icons[3] = bd4;
        icons[4] = bd5;
        icons[5] = bd6;
        icons[6] = bd7;
        icons[7] = bd8;
        icons[8] = bd9;
        icons[9] = bd10;

        iconHeight = bd1.getIntrinsicHeight();
        iconWidth = bd1.getIntrinsicWidth();

        iconParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        // These rules place a new icon at bottom centre; once it animates, setX and setY in
        // MoveUpdateListener decide its position.
        iconParams.addRule(CENTER_HORIZONTAL, TRUE);
        iconParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);

        // The length of 4 must match random.nextInt(4) in createAnimator.
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    /**
     * 添加点赞图标
     */
    @TargetApi(11)
    public void addHeart() {
        ImageView favorIcon = new ImageView(getContext());
        // nextInt(10) returns 0 to 9, covering every slot filled in init.
        Drawable drawable = icons[random.nextInt(10)];
        favorIcon.setImageDrawable(drawable);
        favorIcon.setLayoutParams(iconParams);
        addView(favorIcon);
        Animator animator = createAnimator(favorIcon);
        // Removing the view at the end keeps finished icons from piling up as children.
        animator.addListener(new RemoveViewListener(favorIcon));
        animator.start();
    }

    /**
     * 创建动画
     *
     * @param target 目标view
     * @return Animator
     */
    @TargetApi(11)
    private Animator createAnimator(View target) {
        AnimatorSet set = createAppearAnimator(target);
        ValueAnimator moveAnimator = createMoveAnimator(target);
        AnimatorSet finalSet = new AnimatorSet();
        // The icon pops in first and only then starts its 3 s flight, for a total of 3.5 s.
        finalSet.playSequentially(set, moveAnimator);
        finalSet.setInterpolator(interpolators[random.nextInt(4)]);
        finalSet.setTarget(target);
        return finalSet;
    }

    @TargetApi(14)
    private AnimatorSet createAppearAnimator(View target) {
        //以该种方式生成修改属性的属性动画（透明度，指定两个值之间过渡）
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, ALPHA, 0.2f, 1f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, SCALE_Y, 0.2f, 1f);

        // The pivot is the bottom centre, so the icon grows upward from its base while scaling in.
        target.setPivotX(iconWidth / 2);
        target.setPivotY(iconHeight);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim);
        animSet.setTarget(target);
        return animSet;
    }

    @TargetApi(11)
    private ValueAnimator createMoveAnimator(View target) {
        // The path starts at the bottom centre; for a width of 1080, a height of 1920 and a 60 px
        // icon this is (510, 1860).
        PointF startP = new PointF((measuredWidth - iconWidth) / 2, measuredHeight - iconHeight);
        // nextInt needs a positive bound, so the layout must already have a nonzero width when
        // addHeart runs.
        PointF endP = new PointF(random.nextInt(getWidth()), 0); // 结束点在顶部的随机横坐标
        // The divisor 2 keeps the first control point in the upper half; the second may fall
        // anywhere in height.
        PointF contorllP = randomPoint(2);
        PointF contorllP2 = randomPoint(1);

        BezierEvaluator evaluator = new BezierEvaluator(contorllP, contorllP2);
        // 沿贝塞尔曲线从起点移动到终点
        ValueAnimator moveAnimator = ValueAnimator.ofObject(evaluator, startP, endP);
        moveAnimator.addUpdateListener(new MoveUpdateListener(target));
        moveAnimator.setTarget(target);
        moveAnimator.setDuration(3000); // 运动3秒
        return moveAnimator;
    }

    /**
     * 获取随机点，作为贝塞尔曲线的控制点
     *
     * @param index 纵坐标的除数，用以控制随机点的高度
     * @return 随机点
     */
    private PointF randomPoint(int index) {
        PointF pointf = new PointF();
        // The bound falls back to 1 when the width is 100 or less, so nextInt gets a positive
        // value and x becomes 0; for a width of 1080, x is in [0, 980).
        pointf.x = random.nextInt(measuredWidth - 100 <= 0 ? 1 : measuredWidth - 100);
        // The integer division by index shrinks the range; for a height of 1920 and index 2, y is
        // in [0, 909].
        pointf.y = random.nextInt((measuredHeight - 100) > 0 ? measuredHeight - 100 : 1) / index;
        return pointf;
    }

    /**
     * 位置更新监听器
     */
    @TargetApi(11)
    private class MoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View target;

        public MoveUpdateListener(View target) {
            this.target = target;
        }

        @TargetApi(12)
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The value is the point the BezierEvaluator computed for this frame.
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);
            //透明度渐变，动画消失
            target.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

    @TargetApi(11)
    private class RemoveViewListener extends AnimatorListenerAdapter {
        private View target;

        public RemoveViewListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Detaches from the enclosing FavorLayout, not from the listener.
            FavorLayout.this.removeView(target);
        }
    }
}
