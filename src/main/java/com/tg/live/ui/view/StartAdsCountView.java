/*
 * Draws a countdown ring with a centred label: a full circular track and a progress arc that
 * shrinks as a ValueAnimator runs from 0 to 1 over the configured duration. The constructor reads
 * attributes, then builds paints and the arc path, then the animator, and this order matters
 * because initPaints uses the radius, colours and text just read. Each animation frame stores the
 * animated fraction in progress and invalidates, and onDraw cuts the remaining part of the arc
 * from it. When the animation ends the registered listener is told; release cancels the animator
 * and drops the listener, and it runs on detach.
 */
package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.Zalveren.ChatRoom.R;

public class StartAdsCountView extends View {
    private int progressColor;
    private int trackColor;

    private float textSize;
    private int textColor;
    private String text;

    private int radius;

    private int duration;

    private int width;
    private int height;

    private float progress;

    private ValueAnimator animator;
    private PathMeasure pathMeasure;
    private Path arcPath;
    private Paint arcPaint;

    private Paint textPaint;
    private float textWidth;
    private float textHeight;

    private OnCountFinishListener finishListener;


    public StartAdsCountView(Context context) {
        this(context, null);
    }

    public StartAdsCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartAdsCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
        initAnimator();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StartAdsCountView);
        // Read with getInteger, so the radius is a plain pixel count with no density scaling.
        radius = typedArray.getInteger(R.styleable.StartAdsCountView_ads_a5_radius, 100);
        progressColor = typedArray.getColor(R.styleable.StartAdsCountView_ads_a2_progressColor, 0xFFFFFFFF);
        trackColor = typedArray.getColor(R.styleable.StartAdsCountView_ads_a1_trackColor, 0xFFFFFFFF);
        // getDimension returns pixels, so the fallback 16 is 16 px, not 16 sp.
        textSize = typedArray.getDimension(R.styleable.StartAdsCountView_ads_a4_textSize, 16);
        textColor = typedArray.getColor(R.styleable.StartAdsCountView_ads_a3_textColor, 0xFFFFFFFF);
        duration = typedArray.getInteger(R.styleable.StartAdsCountView_ads_a0_duration, 3000);
        text = typedArray.getString(R.styleable.StartAdsCountView_ads_a6_text);
        typedArray.recycle();
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        Rect textRect = new Rect();
        // Bounds are measured once here, so the label stays centred only for the text and size
        // read at construction.
        textPaint.getTextBounds(text, 0, text.length(), textRect);
        textWidth = textRect.width();
        textHeight = textRect.height();

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        // The 8 px stroke straddles the circle, so the ring reaches 4 px beyond the radius; with
        // radius 100 the view needs at least 208 px per side to avoid clipping.
        arcPaint.setStrokeWidth(8);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        arcPath = new Path();
        // The arc is centred on the origin because onDraw moves the canvas origin to the view
        // centre first.
        RectF rectF = new RectF(-radius, -radius, radius, radius);
        // Starts at the top (-90 degrees) and sweeps clockwise almost a full turn.
        arcPath.addArc(rectF, -90, 359.9f);

        pathMeasure = new PathMeasure();
        pathMeasure.setPath(arcPath, false);
    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.addUpdateListener(this::updateProgress);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        });
    }

    private void updateProgress(ValueAnimator animator) {
        // The animator runs from 0 to 1, so progress always lies in that range.
        progress = (float) animator.getAnimatedValue();
        invalidate();
    }

    public void start() {
        // After release the animator is null, so a later start does nothing.
        if (animator != null) {
            animator.start();
        }
    }

    public void release() {
        // The listener is cleared before cancel, so cancelling here does not reach onFinish
        // through onAnimationEnd.
        finishListener = null;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division, so a 201 px wide view puts the centre at x 100.
        canvas.translate(width / 2, height / 2);

        pathMeasure.setPath(arcPath, false);

        Path path = new Path();
        // Keeps the arc from progress times the length to its end: with radius 100 the length is
        // about 628, so at progress 0.5 the segment runs from about 314 to 628, and at 1 it is
        // empty.
        pathMeasure.getSegment(pathMeasure.getLength() * progress, pathMeasure.getLength(), path, true);

        arcPaint.setColor(trackColor);
        // The full track is drawn first so the shrinking progress segment paints over it.
        canvas.drawPath(arcPath, arcPaint);

        arcPaint.setColor(progressColor);
        canvas.drawPath(path, arcPaint);

        // A negative half-width centres the text horizontally, and a baseline at half the text
        // height puts it roughly at the vertical centre.
        canvas.drawText(text, -textWidth / 2, textHeight / 2, textPaint);
    }

    public void setCountFinishListener(OnCountFinishListener listener) {
        this.finishListener = listener;
    }

    public interface OnCountFinishListener {

        void onFinish();
    }
}
