/*
 * Draws the image fit-centred, then dims everything except a centred focus area, using an even-odd
 * path so that the frame shape is a hole in a translucent black layer. Saving maps the on-screen
 * focus rectangle back to bitmap pixels through the inverted image matrix. It then crops, scales
 * to the requested size, optionally cuts a circle, writes the file and reports the outcome to the
 * listener. The setters redraw at once, and setImageBitmap keeps the bitmap that saving reads.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows a picture with a focus frame (a rectangle or a circle) in its middle, the rest dimmed;
 * saveBitmapToFile saves the part of the picture inside the frame at the size asked.
 */
public class CropImageView extends ImageView {
	public enum Style {
		RECTANGLE, CIRCLE
	}

	private final Paint dim = new Paint();
	private final Path frame = new Path();
	private Style style = Style.RECTANGLE;
	/**
	 * The focus size is in view pixels; focusRect caps it at the view's own size.
	 */
	private int focusWidth = 250;
	private int focusHeight = 250;
	private Bitmap bitmap;
	private OnBitmapSaveCompleteListener listener;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		dim.setColor(0xAF000000);
	}

	public void setFocusStyle(Style style) {
		this.style = style;
		invalidate();
	}

	public void setFocusWidth(int width) {
		focusWidth = width;
		invalidate();
	}

	public void setFocusHeight(int height) {
		focusHeight = height;
		invalidate();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bm);
	}

	public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
		this.listener = listener;
	}

	private RectF focusRect() {
		float w = Math.min(focusWidth, getWidth());
		float h = Math.min(focusHeight, getHeight());
		// For example, a 1080x1920 view with a 250x250 focus gives left 415 and top 835.
		float left = (getWidth() - w) / 2f;
		float top = (getHeight() - h) / 2f;
		return new RectF(left, top, left + w, top + h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF focus = focusRect();
		frame.reset();
		// With EVEN_ODD, the area covered by both the full-view rectangle and the focus shape is
		// left unfilled, so only the outside is dimmed.
		frame.setFillType(Path.FillType.EVEN_ODD);
		frame.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		if (style == Style.CIRCLE) {
			// The circle's diameter is the shorter side of the focus rectangle.
			frame.addCircle(focus.centerX(), focus.centerY(), Math.min(focus.width(), focus.height()) / 2f, Path.Direction.CW);
		} else {
			frame.addRect(focus, Path.Direction.CW);
		}
		canvas.drawPath(frame, dim);
	}

	/** Saves the framed part, scaled to outputX x outputY, as a JPEG in folder; circles are cut round unless saveRectangle. */
	public void saveBitmapToFile(File folder, int outputX, int outputY, boolean saveRectangle) {
		// The name carries the current time in milliseconds. A circle saved round gets .png so its
		// transparent corners survive, and this extension later picks the compress format.
		File file = new File(folder, "IMG_" + System.currentTimeMillis() + (saveRectangle || style == Style.RECTANGLE ? ".jpg" : ".png"));
		try {
			Matrix inverse = new Matrix();
			// The image matrix maps bitmap pixels to view pixels, so its inverse turns the focus
			// rectangle into bitmap coordinates.
			getImageMatrix().invert(inverse);
			RectF area = focusRect();
			inverse.mapRect(area);
			// The crop is clamped to the bitmap's bounds. A focus lying partly outside the image
			// gives a smaller crop, which is then stretched to outputX x outputY.
			int left = Math.max(0, (int) area.left);
			int top = Math.max(0, (int) area.top);
			int width = Math.min(bitmap.getWidth() - left, (int) area.width());
			int height = Math.min(bitmap.getHeight() - top, (int) area.height());
			Bitmap cropped = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, left, top, width, height), outputX, outputY, true);
			if (style == Style.CIRCLE && !saveRectangle) {
				// ARGB_8888 keeps an alpha channel, so pixels outside the clipped circle stay
				// transparent.
				Bitmap round = Bitmap.createBitmap(outputX, outputY, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(round);
				Path circle = new Path();
				circle.addCircle(outputX / 2f, outputY / 2f, Math.min(outputX, outputY) / 2f, Path.Direction.CW);
				canvas.clipPath(circle);
				canvas.drawColor(Color.TRANSPARENT);
				canvas.drawBitmap(cropped, 0, 0, null);
				cropped = round;
			}
			folder.mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				cropped.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			}
			// Success and failure both call the listener, so it must be set before saving.
			listener.onBitmapSaved(file);
		} catch (Exception e) {
			e.printStackTrace();
			listener.onBitmapSaveFailed(file);
		}
	}

	public interface OnBitmapSaveCompleteListener {
		void onBitmapSaved(File file);

		void onBitmapSaveFailed(File file);
	}
}
