/*
 * Draws a countdown ring with a centred label and calls a listener when the countdown ends. Styled
 * attributes give the radius, colours, duration and label. A ValueAnimator moves a progress
 * fraction from 0 to 1 over the duration and redraws on each frame. onDraw cuts the elapsed part
 * off a precomputed circular path. start() runs the countdown. reset() drops both the listener and
 * the animator, after which start() does nothing.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.Zalveren.ChatRoom.R;

public class StartAdsCountView extends View {
    private int radius;// 圆半径
    private int trackColor;//轨迹颜色
    private int progressColor;//进度颜色
    private int duration;//执行时间
    private int viewWidth;//控件宽
    private int viewHeight;//控件高
    private float progress;//轨迹当前位置
    private Paint arcPaint;//路径画笔
    private OnCountFinishListener countFinishListener;//回调接口
    private ValueAnimator animator;
    private Path arcPath;
    private PathMeasure pathMeasure;
    private String text;
    private float textSize;
    private int textColor;
    private Paint textPaint;
    private float textWidth;
    private float textHeight;

    public StartAdsCountView(Context context) {
        this(context, null);
    }

    public StartAdsCountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartAdsCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
        initAnimator();
    }

    //读取自定义的属性
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StartAdsCountView);
        // Indices follow the attribute order in R.styleable.StartAdsCountView. Defaults are radius
        // 100, text size 16, duration 3000 ms, and white.
        radius = array.getInteger(5, 100);
        trackColor = array.getColor(1, Color.WHITE);
        progressColor = array.getColor(2, Color.WHITE);
        textSize = array.getDimension(4, 16.0F);
        textColor = array.getColor(3, Color.WHITE);
        duration = array.getInteger(0, 3000);
        text = array.getString(6);
        array.recycle();
    }

    //初始化画笔
    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        Rect rect = new Rect();
        // The text attribute must be set, because its length is read here. Its bounds are measured
        // once, so the label's centring is fixed at construction.
        textPaint.getTextBounds(this.text, 0, this.text.length(), rect);
        textWidth = rect.width();
        textHeight = rect.height();

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        // Path路径
        arcPath = new Path();
        // PathMeasure 路径测量
        pathMeasure = new PathMeasure();
        // The circle is built around the origin because onDraw translates the canvas to the view
        // centre. It starts at the top (-90°) and sweeps clockwise just under a full turn.
        arcPath.addArc(new RectF(-radius, -radius, radius, radius), -90, 359.9f);
        pathMeasure.setPath(arcPath, false);
    }

    //初始化动画
    private void initAnimator() {
        // Each frame stores the animated fraction in progress and invalidates. With the default
        // 3000 ms, progress is about 0.5 after 1.5 s.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //每次更新相关值都会重绘一次
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // The finish callback is read when the animation ends. A ValueAnimator also reports its
        // end after cancel(), which is why reset() clears the listener before cancelling.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //动画结束添加回调
                if(countFinishListener != null) countFinishListener.onCountFinished();
            }
        });
    }

    public void start() {
        if (animator != null) animator.start();//开始动画
    }

    /**
     * After reset the animator is null, so start() becomes a no-op; no code here builds a new
     * animator.
     */
    public void reset() {
        countFinishListener = null;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division centres the origin, for example a 101-pixel width gives x = 50.
        canvas.translate(viewWidth / 2, viewHeight / 2);
        pathMeasure.setPath(arcPath, false);
        Path dstPath = new Path();
        // The kept segment runs from progress × length to the end, so the coloured arc shrinks
        // over time. At progress 0.25 the quarter from the top to 3 o'clock is gone and three
        // quarters remain. At progress 1 nothing remains.
        pathMeasure.getSegment(pathMeasure.getLength() * progress, pathMeasure.getLength(), dstPath, true);
        // The track is drawn first, over the whole circle, so the progress segment is painted on
        // top of it.
        arcPaint.setColor(trackColor);
        canvas.drawPath(arcPath, arcPaint);
        arcPaint.setColor(progressColor);
        canvas.drawPath(dstPath, arcPaint);
        // Starting x at minus half the text width centres the label horizontally. Putting the
        // baseline at half the text height roughly centres its bounds vertically.
        canvas.drawText(this.text, -textWidth / 2, textHeight / 2, textPaint);
    }

    public void setCountFinishListener(OnCountFinishListener countFinishListener) {
        this.countFinishListener = countFinishListener;
    }

    public interface OnCountFinishListener {
        void onCountFinished();
    }
}
