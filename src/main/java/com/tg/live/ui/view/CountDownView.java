/*
 * Draws a circular countdown: an arc with a two-color horizontal gradient that shrinks from a full
 * ring to nothing over 60 seconds, and the remaining seconds as centered text with an S suffix.
 * Both clocks start in the constructor. An RxJava interval updates remainingSeconds each second,
 * and a linear ValueAnimator drives progress from 1 to 0 and invalidates on every frame, so the
 * text is redrawn only through those invalidations. The size cached in onMeasure is used by both
 * draw steps, and detaching disposes the interval.
 */
package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.Zalveren.ChatRoom.R;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CountDownView extends View {
    /**
     * Fraction of the ring still drawn: 1 at the start, falling to 0 after TOTAL_SECONDS.
     */
    private float progress;
    private long remainingSeconds;
    private Paint arcPaint;
    private Paint textPaint;
    private static final int TOTAL_SECONDS = 60;
    private static final float START_ANGLE = 270f;
    private static final float FULL_ANGLE = 360f;

    private Disposable timerDisposable;
    private int viewWidth, viewHeight;
    private int strokeWidth;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        strokeWidth = dpToPx(context, 5);
        int textSizeInPx = spToPx(context, 24);

        // 初始化进度环画笔
        arcPaint = new Paint();
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);

        // 初始化文本画笔
        textPaint = new Paint();
        textPaint.setTextSize(textSizeInPx);
        textPaint.setColor(getResources().getColor(R.color.color_000000));
        textPaint.setAntiAlias(true);
        // Starting here means the countdown runs from construction, before the view is measured or
        // attached.
        startTimer();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
        drawSeconds(canvas);
    }

    private void drawSeconds(Canvas canvas) {
        Rect textBounds = new Rect(0, 0, viewWidth, viewHeight);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // The baseline centers the text vertically, and the font top is negative; with centerY 50,
        // top -30 and bottom 8 this gives 50 + 15 - 4 = 61.
        int baseLine = (int) (textBounds.centerY() - top / 2 - bottom / 2);
        canvas.drawText(remainingSeconds+"S", textBounds.centerX(), baseLine, textPaint);
    }

    private void drawProgress(Canvas canvas) {
        LinearGradient lg = new LinearGradient(
                0,
                viewHeight / 2,
                viewWidth,
                viewHeight / 2,
                getResources().getColor(R.color.color_FFDF2A),
                getResources().getColor(R.color.color_FF9900),
                Shader.TileMode.MIRROR
        );
        arcPaint.setShader(lg);
        // The bounds are inset by a full stroke width on each side; because the stroke is centered
        // on the oval, this keeps the ring inside the view.
        RectF arcRect = new RectF(strokeWidth, strokeWidth,
                viewWidth - strokeWidth, viewHeight - strokeWidth);
        // The sweep starts at 270°, the top, and runs clockwise; progress 0.75 after 15 seconds
        // sweeps 270°.
        canvas.drawArc(arcRect, START_ANGLE, progress * FULL_ANGLE, false, arcPaint);
    }

    public void startTimer() {
        // 倒数动画
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(this::onTick);
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        // The animator runs for 60,000 ms, and its updates are what trigger redraws.
        animator.setDuration(TOTAL_SECONDS * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this::updateProgress);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.cancel();
            }
        });
        animator.start();
    }

    private void onTick(Long elapsed) throws Exception {
        // elapsed counts ticks from 0, so the first tick shows 60 and each later second shows one
        // less.
        remainingSeconds = TOTAL_SECONDS - elapsed;
    }

    private void updateProgress(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing stops further ticks once the view leaves the window.
        if (timerDisposable != null) timerDisposable.dispose();
    }

    public static int dpToPx(Context context, float dp) {
        final float scaleFromDip = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 2.75 gives
        // 13.75 + 0.5, so 14 px.
        return (int) (dp * scaleFromDip + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // Same rounding, using scaledDensity, which includes the user's font scale.
        final float scaleFromDip = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaleFromDip + 0.5f);
    }
}
