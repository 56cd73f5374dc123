/*
 * Plays video with rounded corners. dispatchDraw draws the children into an offscreen layer,
 * erases a small region at each of the four corners with a DST_OUT paint, and then composites the
 * layer back. cornerRadius is 5dp, converted once when the view is constructed.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tg.live.util.DensityUtil;
import com.zalveren.rtmpplay.media.IjkVideoView;

public class HomeVideoCircularView extends IjkVideoView {

	/**
	 * 遮罩画笔
	 */
	private Paint maskPaint;
	/**
	 * 非遮罩画笔
	 */
	private Paint clearPaint;
	/**
	 * 圆角半径
	 */
	private float cornerRadius;

	public HomeVideoCircularView(Context context) {
		super(context);
		initPaints(context);
	}

	public HomeVideoCircularView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	/**
	 * 初始化绘制
	 */
	private void initPaints(Context context) {
		maskPaint = new Paint();
		maskPaint.setColor(Color.WHITE);
		maskPaint.setAntiAlias(true);
		maskPaint.setStyle(Paint.Style.FILL);
		// DST_OUT removes destination pixels wherever this paint covers them, so the white color
		// only supplies coverage.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		clearPaint = new Paint();
		clearPaint.setXfermode(null);

		cornerRadius = DensityUtil.dp2px(5f);

	}


	@Override
	protected void dispatchDraw(Canvas canvas) {
		// 创建离屏画布
		canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), clearPaint, Canvas.ALL_SAVE_FLAG);
		// 绘制视频内容
		super.dispatchDraw(canvas);

		// 左上角
		drawTopLeftCorner(canvas);
		// 右上角
		drawTopRightCorner(canvas);
		//左下角
		drawBottomLeftCorner(canvas);

		//右下角
		drawBottomRightCorner(canvas);

		// 恢复画布设置
		canvas.restore();
	}

	private void drawTopLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, 0);
		// Each corner path starts at the corner point, lines to the arc start, arcs inside a box
		// cornerRadius wide, then closes, which outlines the area between the corner and the arc.
		// A box of side cornerRadius gives an arc radius of half that, 2.5dp for 5dp.
		path.arcTo(new RectF(0, 0, cornerRadius, cornerRadius), -90, -90);
		path.close();
		canvas.drawPath(path, maskPaint);
	}
	private void drawTopRightCorner(Canvas canvas) {
		int width = getWidth();
		Path path = new Path();
		path.moveTo(width, 0);
		// Angle 0 is the box's right-middle point; sweeping -90 ends at its top-middle point, next
		// to the top-right corner.
		path.arcTo(new RectF(width - cornerRadius, 0, width, cornerRadius), 0, -90);
		path.close();
		canvas.drawPath(path, maskPaint);
	}
	private void drawBottomLeftCorner(Canvas canvas) {
		int height = getHeight();
		Path path = new Path();
		path.moveTo(0, height);
		// Angle 90 is the box's bottom-middle point; sweeping 90 ends at its left-middle point,
		// next to the bottom-left corner.
		path.arcTo(new RectF(0, height - cornerRadius, cornerRadius, height), 90, 90);
		path.close();
		canvas.drawPath(path, maskPaint);
	}

	private void drawBottomRightCorner(Canvas canvas) {
		int height = getHeight();
		int width = getWidth();
		Path path = new Path();
		path.moveTo(width, height);
		// The arc runs from the box's right-middle point to its bottom-middle point, next to the
		// bottom-right corner.
		path.arcTo(new RectF(width - cornerRadius, height - cornerRadius, width, height), 0, 90);
		path.close();
		canvas.drawPath(path, maskPaint);
	}


}
