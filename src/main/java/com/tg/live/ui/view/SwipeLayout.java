/*
 * Overlays a circular progress indicator on a StickyLayout child and drives it from that child's
 * pull callbacks. onScroll moves the circle down with the pull distance and grows its arc, arrow
 * and opacity. On release, onRefresh either animates the circle to a resting spot, enters the
 * refreshing state and notifies RefreshListener, or slides it back out of view.
 * setRefreshing(false) shrinks and hides the circle. While the shared refreshing flag is set,
 * onScroll and onRefresh do nothing.
 */
package com.tg.live.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.Zalveren.ChatRoom.R;

public class SwipeLayout extends FrameLayout implements StickyLayout.OnRefreshListener {

    /**
     * Field initializers run after the FrameLayout constructor, so getContext() already returns
     * the context here.
     */
    private SwipeCircleImageView circleImage = new SwipeCircleImageView(getContext());
    private MaterialProgressDrawable progressDrawable;

    private StickyLayout stickyLayout;

    /**
     * Pull distance in pixels that maps to full progress: 130dp, which is 260px at density 2.
     */
    private int triggerDistance;

    private boolean refreshing;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //进度条
        progressDrawable = new MaterialProgressDrawable(context, circleImage);
        progressDrawable.setBackgroundColor(-328966);
        progressDrawable.showArrow(true);
        progressDrawable.setColorSchemeColors(new int[]{getResources().getColor(R.color.color_primary)});
        circleImage.setImageDrawable(progressDrawable);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        addView(circleImage, layoutParams);
        //默认130dp出发刷新
        triggerDistance = (int) (getResources().getDisplayMetrics().density * 130);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The circle was added in the constructor, before the XML children, so without this it
        // would draw beneath them.
        circleImage.bringToFront();
        int childCount = getChildCount();
        for(int i = 0; i < childCount; i++){
            View view = getChildAt(i);
            if(view instanceof StickyLayout){
                stickyLayout = (StickyLayout) view;
            }
        }
        //必须包含StickyLayout子view
        if(stickyLayout == null) throw new NullPointerException("stickyLayout is null");
        stickyLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //初始化隐藏进度条
        MarginLayoutParams layoutParams = (MarginLayoutParams) circleImage.getLayoutParams();
        // Parks the circle one full height above the top edge, so nothing shows before a pull.
        layoutParams.topMargin = - circleImage.getMeasuredHeight();
        circleImage.setLayoutParams(layoutParams);
        circleImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScroll(int scrollY) {
        if(refreshing) return;
        //已经超过了出发距离，直接返回
        if(scrollY > triggerDistance) return;
        //显示进度条
        if(circleImage.getVisibility() != View.VISIBLE){
            circleImage.setVisibility(View.VISIBLE);
            //进度条样式
            progressDrawable.showArrow(true);
        }
        //根据拉动距离设置进度条位置
        MarginLayoutParams layoutParams = (MarginLayoutParams) circleImage.getLayoutParams();
        // The circle's bottom edge follows the pull: with scrollY 130 and a height of 80, its top
        // margin is 50.
        layoutParams.topMargin = scrollY - circleImage.getHeight();
        circleImage.setLayoutParams(layoutParams);
        //根据拉动进度，动态设置进度条start-end,透明度
        float percent = scrollY * 1f / triggerDistance;
        //箭头缩放
        progressDrawable.setArrowScale(percent * 0.5f);
        //放大进度，最大为1
        if(percent * 1.4f > 1f) percent = 1f;
        else percent *= 1.4f;

        progressDrawable.setStartEndTrim(0.0f, 0.8f * percent);
        //旋转extra度数
        progressDrawable.setProgressRotation(percent);
        //透明度从0-255
        progressDrawable.setAlpha((int) (255 * percent));
    }

    @Override
    public void onRefresh() {
        if(refreshing) return;
        final MarginLayoutParams layoutParams = (MarginLayoutParams) circleImage.getLayoutParams();
        float scrollY = layoutParams.topMargin;
        float endY;
        //进入刷新状态，自动滚动到triggerDistance
        if(layoutParams.topMargin > (triggerDistance - circleImage.getHeight()) / 2){
            endY = (triggerDistance - circleImage.getHeight()) / 2;
            //进度条样式
            progressDrawable.showArrow(false);
            //刷新状态，动画
            progressDrawable.start();
            refreshing = true;

            // Called before the settle animation starts, and only once per refresh, because the
            // flag blocks repeats.
            if(refreshListener != null) refreshListener.onRefresh2();
        }else {//没有到刷新的距离，滚动回去
            endY = -circleImage.getHeight();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(scrollY, endY);
        animator.setDuration(100);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                layoutParams.topMargin = (int) value;
                // The same params object is changed on each frame and set again so the new margin
                // is laid out.
                circleImage.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Passing true only sets the flag; nothing is shown or animated.
        if(!this.refreshing){
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f,
                    1.0f, 0.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(100);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // onScroll's visibility check treats GONE as hidden and shows the circle again
                    // on the next pull. The margin stays where onRefresh settled it until then.
                    circleImage.setVisibility(View.GONE);
                    progressDrawable.stop();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            circleImage.startAnimation(scaleAnimation);
        }
    }

    private RefreshListener refreshListener;

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener{
        void onRefresh2();
    }
}
