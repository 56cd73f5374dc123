/*
 * Clips the image's drawing to a rounded rectangle covering the whole view, then lets ImageView
 * draw inside it.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image drawn with rounded corners (a radius of an eighth of its width). */
public class RoundCornerImageView extends ImageView {
	private final Path clip = new Path();

	public RoundCornerImageView(Context context) {
		super(context);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// For example, a view 160 pixels wide gets corners of radius 20.
		float radius = getWidth() / 8f;
		clip.reset();
		clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		// Saving and restoring confine the clip to this draw, so later drawing on the same canvas
		// is not cut.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
