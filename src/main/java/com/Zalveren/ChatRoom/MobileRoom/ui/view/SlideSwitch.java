/*
 * A two-state switch drawn from two bitmaps, a background and a slide knob drawn over it at x
 * offset 0 when off or maxOffset when on. Sizes come from XML attributes, falling back to the
 * bitmaps' own sizes. Each touch-down flips the state with no dragging, redraws, and notifies the
 * listener.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.Zalveren.ChatRoom.R;

public class SlideSwitch extends View implements View.OnTouchListener {
	private int touchX;
	private int downX;

	private boolean checked = false;
	private OnSwitchChangeListener changeListener;
	/**
	 * The knob's x when checked: the switch width minus the knob width, so a 100px switch with a
	 * 40px knob gives 60.
	 */
	private int maxOffset;

	private Paint paint;
	private Bitmap backgroundBitmap;
	private Bitmap slideBitmap;
	private int switchWidth;
	private int switchHeight;
	private int slideWidth;

	private int offset = 0;
	private int dragDistance;
    private Context context;
    
	public SlideSwitch(Context context) {
		super(context);
	}

	/**
	 * This constructor is the one that sets up the paint, the touch listener and the scaled
	 * bitmaps from XML attributes.
	 */
	public SlideSwitch(Context context, AttributeSet attr) {
		super(context, attr);
		changeListener = null;
        this.context = context;
        initPaint();
		initFromAttributes(attr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the view always takes the configured switch size.
		setMeasuredDimension(switchWidth, switchHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The background is drawn first, so the knob at its offset sits on top.
		canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        canvas.drawBitmap(slideBitmap, offset, 0, paint);
    }

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		setOnTouchListener(this);
	}


	public void initFromAttributes(AttributeSet attrs) {
		TypedArray arr = getContext().obtainStyledAttributes(attrs,
                R.styleable.SlideSwitch);

		// An absent attribute gives resource id 0.
		int bgResId = arr.getResourceId(R.styleable.SlideSwitch_switch_background, 0);
		int slideResId = arr.getResourceId(R.styleable.SlideSwitch_switch_slide, 0);

		backgroundBitmap = BitmapFactory.decodeResource(getResources(), bgResId);
		slideBitmap = BitmapFactory.decodeResource(getResources(), slideResId);

		switchWidth = (int) arr.getDimension(R.styleable.SlideSwitch_switch_width, 0);
		switchHeight = (int) arr.getDimension(R.styleable.SlideSwitch_switch_height, 0);
		slideWidth = (int) arr.getDimension(R.styleable.SlideSwitch_switch_slide_width, 0);

		// A zero or absent dimension falls back to the decoded bitmap's own size.
		if (switchWidth == 0) {
			switchWidth = backgroundBitmap.getWidth();
		}
		if (switchHeight == 0) {
			switchHeight = backgroundBitmap.getHeight();
		}
		if (slideWidth == 0) {
			slideWidth = slideBitmap.getWidth();
		}

		// Both bitmaps are scaled to the final size, and the knob is stretched to the full switch
		// height.
		backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap,
                switchWidth, switchHeight, true);
        slideBitmap = Bitmap.createScaledBitmap(slideBitmap, slideWidth,
                switchHeight, true);
		maxOffset = switchWidth - slideWidth;
		arr.recycle();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

		// Only the press toggles; returning true consumes every event, so moves and releases cause
		// no further change.
		case MotionEvent.ACTION_DOWN:
			touchX = (int) event.getX();
			downX = touchX;
			// This value is replaced by toggle, which sets the offset from the new state.
			offset = maxOffset;
			toggle();
			break;
		default:
			break;
		}

		return true;
	}

	/**
	 * Flips checked, sets the offset to maxOffset when it is now checked or to 0 otherwise, then
	 * notifies the listener with the new state and redraws.
	 */
	public void toggle() {
		if (checked==true) {
			offset = 0;
		} else {
			offset = maxOffset;
		}
			checked=!checked; 
			if(checked == true)  
	        	{  
	            offset = maxOffset;  
	            checked = true; 
	        	}  
	        	else  
	       	{  
	        	offset = 0;  
	        	checked = false; 
	        	}  
			
		if (changeListener != null) {
			changeListener.onChanged(this, checked);
		}
		invalidate();
		dragDistance = 0;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setOnChangeListener(OnSwitchChangeListener listener) {
		changeListener = listener;
	}

	public interface OnSwitchChangeListener {

		void onChanged(SlideSwitch slideSwitch, boolean checkState);
	}
}
