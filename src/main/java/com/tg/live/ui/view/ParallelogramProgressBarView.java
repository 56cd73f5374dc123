/*
 * Draws a horizontal progress bar shaped as a slanted parallelogram. A filled parallelogram of the
 * back color is drawn, and a narrower one of the progress color is drawn over it. Both shapes
 * share the same top-left and bottom-left corners. The color setters update the paints and redraw
 * at once.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ParallelogramProgressBarView extends View {


    // 倾斜角度的系数
    private float slantRatio = 0.90f;

    // 背景颜色
    private int backColor = Color.WHITE;
    // 进度条颜色
    private int progressColor = 0xFFFFDF5E;

    public ParallelogramProgressBarView(Context context) {
        super(context);
        initPaints();
    }

    public ParallelogramProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * No invalidate here, so a new ratio only shows on the next draw; at 1 the shape is a plain
     * rectangle, and smaller values slant it more.
     */
    public ParallelogramProgressBarView setSlantRatio(float slantRatio) {
        this.slantRatio = slantRatio;
        return this;
    }

    public ParallelogramProgressBarView setBackColor(int backColor) {
        this.backColor = backColor;
        backPaint.setColor(backColor);
        invalidate();
        return this;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        progressPaint.setColor(progressColor);
        invalidate();
    }

    /**
     * Progress is a fraction of the full bar: 0 draws no fill and 1 fills the whole background
     * shape.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    Paint progressPaint;
    Paint backPaint;


    /**
     * Paint colors are first set here, from the constructors, and updated by the color setters.
     */
    private void initPaints() {
        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setColor(backColor);
        backPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    float progress = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        final int width = getWidth();
        final int height = getHeight();
        // 计算控制点坐标
        float p1x = width * (1.0f - slantRatio);
        float p1y = 0;

        float p2x = width;
        float p2y = 0;

        float p3x = p2x - p1x;
        float p3y = height;

        float p4x = 0;
        float p4y = height;

        Path path = new Path();
        path.moveTo(p1x, p1y);
        path.lineTo(p2x, p2y);
        path.lineTo(p3x, p3y);
        path.lineTo(p4x, p4y);
        path.close();
        canvas.drawPath(path, backPaint);

        Path progressPath = new Path();
        progressPath.moveTo(p1x, p1y);
        // The fill's right edge moves by p3x * progress at both top and bottom, so it stays
        // parallel to the background's slanted side. With width 200, ratio 0.9 and progress 0.5,
        // the top ends at 20 + 90 = 110 and the bottom at 90; at progress 1 they reach 200 and
        // 180, matching the background.
        progressPath.lineTo(p1x + p3x * progress, p1y);
        progressPath.lineTo(p3x * progress, p3y);
        progressPath.lineTo(p4x, p4y);
        progressPath.close();
        canvas.drawPath(progressPath, progressPaint);
    }


}
