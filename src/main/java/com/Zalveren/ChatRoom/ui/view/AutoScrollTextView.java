/*
 * A TextView that draws up to five coloured text segments, optionally led by an icon scaled to
 * twice its size, and scrolls them from right to left. startWithIcon or startWithTexts resets all
 * state, measures each segment and computes the scroll bounds. start, stop or a click toggles
 * running. onDraw moves the content by speed pixels per frame and invalidates itself until
 * lapTarget laps are done, then sets finished.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class AutoScrollTextView extends TextView implements View.OnClickListener{
	public static final String TAG = AutoScrollTextView.class.getSimpleName();
	private String[] texts = new String[5];
	private Bitmap icon = null;
	private float textWidthSum = 0;
	private float[] charWidths = new float[5];
	private float iconWidth = 0;
	private float totalWidth = 0;
	private float viewWidth  = 0;
	private float scrollX = 0;
	private float baseY = 0;
	private float iconY = 0;
	private float loopStart = 0;
	private float loopEnd = 0;
	private boolean running = false;
	private float speed = 0.5f;
	private Paint[] paints = new Paint[5];
	private int loopCount = 0;
	private int lapTarget = 1;

	public boolean finished = false;// set once lapTarget laps have been scrolled

	public AutoScrollTextView(Context context) {
		super(context);
		setupClick();
	}

	public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupClick();
	}

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupClick();
	}

	private void setupClick() {
		setOnClickListener(this);
	}

	/**
	 * reset sets speed and lapTarget back to 1, so setSpeed and setLap only take effect when
	 * called after a start method.
	 */
	public void reset() {
		texts = new String[5];
		viewWidth  = 0;
		paints = new Paint[5];
		icon = null;
		textWidthSum = 0;
		charWidths = new float[5];
		iconWidth = 0;
		totalWidth = 0;
		scrollX = 0;
		baseY = 0;
		iconY = 0;
		loopStart = 0;
		loopEnd = 0;
		running = false;
		speed = 1f;
		paints = new Paint[5];
		loopCount = 0;
		lapTarget = 1;
		finished = false ;
	}
	/**
	 * aTexts may hold at most five entries, the size of paints and charWidths. aMsgColor and
	 * aMsgTextSize must be at least as long as aTexts, and a value of 0 in either means the
	 * default is used.
	 */
	public void startWithIcon(WindowManager aWindowManager, Bitmap aIcon, String[] aTexts, int[] aMsgColor, int[] aMsgTextSize) {
		reset() ;
		viewWidth  = getWidth();
		// Before layout, getWidth returns 0, so the display width is used instead.
		if (viewWidth  == 0 && aWindowManager != null)
		{
			viewWidth  = aWindowManager.getDefaultDisplay().getWidth();
		}
		try {
			if (aIcon != null) {
				icon = Bitmap.createScaledBitmap(aIcon, aIcon.getWidth()*2,aIcon.getHeight()*2,false);
				iconWidth = icon.getWidth();
			}
		}catch (OutOfMemoryError e) {
			System.gc();
			e.printStackTrace() ;
		}

		texts = aTexts;
		for(int i = 0;i < texts.length;i++) {
			if(texts[i] != null) {
				paints[i] = new Paint();
				if (aMsgColor[i] != 0) {
					paints[i].setColor(aMsgColor[i]);
				} else {
					paints[i].setColor(0xFF9369C0);
				}
				// With an icon, an unset size follows the scaled icon height. Without one, every
				// segment is drawn at size 20 regardless of aMsgTextSize.
				if (aIcon != null) {
					if (aMsgTextSize[i] != 0) {
						paints[i].setTextSize(aMsgTextSize[i]);
					} else if (icon != null) {
						paints[i].setTextSize(icon.getHeight());
					}
				} else {
					paints[i].setTextSize(20);
				}
				paints[i].setStyle(Paint.Style.STROKE);
				charWidths[i] = paints[i].measureText(texts[i]);
				textWidthSum += charWidths[i];
			}
		}

		totalWidth = textWidthSum + iconWidth;
		// The drawing x is loopStart minus scrollX, so starting scrollX at totalWidth puts the
		// content's left edge at viewWidth, just off the right side. For example, viewWidth 300
		// and totalWidth 200 give loopStart 500 and loopEnd 700, so x runs from 300 down to -200.
		scrollX = totalWidth;
		loopStart = viewWidth+ totalWidth;
		loopEnd = viewWidth + 2*totalWidth;

		if(getPaddingTop() != 0) {
			iconY = getPaddingTop();
		} else if (icon != null) {
			iconY = (getHeight()-icon.getHeight())/2;
		}
		baseY = getTextSize()+getPaddingTop();
	}

	public void startWithTexts(WindowManager aWindowManager, String[] aTexts, int[] aMsgColor, int[] aMsgTextSize) {
		this.reset();
		viewWidth  = getWidth();
		if (viewWidth  == 0 && aWindowManager != null)
		{
			viewWidth  = aWindowManager.getDefaultDisplay().getWidth();
		}

		texts = aTexts ;
		for(int i = 0;i < texts.length;i++) {
			if(texts[i] != null) {
				paints[i] = new Paint();
				if (aMsgColor[i] != 0) {
					paints[i].setColor(aMsgColor[i]);
				} else {
					paints[i].setColor(0xFF9369C0);
				}
				if (aMsgTextSize[i] != 0) {
					paints[i].setTextSize(aMsgTextSize[i]);
				} else {
					paints[i].setTextSize(20);
				}
				paints[i].setStyle(Paint.Style.STROKE);
				charWidths[i] = paints[i].measureText(texts[i]);
				textWidthSum += charWidths[i];
			}
		}

		totalWidth = textWidthSum;
		scrollX = totalWidth;
		loopStart = viewWidth+ totalWidth;
		loopEnd = viewWidth + 2*totalWidth;
		baseY = getTextSize()+getPaddingTop();
	}

	public void start () {
		running = true;
		invalidate();
	}

	public void stop() {
		running = false;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if(texts[1] != null) {
			if(icon != null) {
				canvas.drawBitmap(icon, loopStart-scrollX, iconY/2, null);

				// textWidthSum is reused as the running x offset, so after the loop it again holds
				// the sum of the segment widths.
				textWidthSum = 0;
				for(int i = 0;i < texts.length;i++) {
					canvas.drawText(texts[i], loopStart-scrollX + iconWidth + textWidthSum, baseY, paints[i]);
					textWidthSum += charWidths[i];
				}
			} else {
				textWidthSum = 0;
				for(int i = 0;i < texts.length;i++) {
					canvas.drawText(texts[i], loopStart-scrollX + textWidthSum, baseY, paints[i]);
					textWidthSum += charWidths[i];
				}
			}
		} else if(texts[0] != null)
			canvas.drawText(texts[0], loopStart-scrollX, baseY, paints[0]);
		else {
			running = false;
		}

		if(running) {
			scrollX += speed;

			// Past loopEnd the content has fully left the view, so it restarts at the right edge
			// and a lap is counted.
			if(scrollX > loopEnd) {
				scrollX = totalWidth;
				loopCount++;
			}

			// Once the lap target is reached, scrolling stops when the content's left edge reaches
			// the view's left edge (scrollX at loopStart, x at 0), and loopCount is reset for the
			// next run.
			if(scrollX >= loopStart
					&& loopCount == lapTarget) {
				running = false;
				finished = true ;
				loopCount = 0;
			}
			invalidate();
		}
	}

	@Override
	public void onClick(View v) {
		if(running) {
			stop();
		} else {
			start();
		}
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float aSpeed) {
		this.speed = aSpeed ;
	}

	public void setLap(int aLapTarget){
		this.lapTarget = aLapTarget ;
	}

	public int getLap(){
		return this.lapTarget ;
	}

	public boolean getRunState() {
		return this.running ;
	}
}
