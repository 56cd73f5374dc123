/*
 * An EditText that remembers its right compound drawable and treats a touch released near the
 * right edge as a tap on it. It calls the listener's onOpen and passes the event on as a cancel.
 * Input connections are wrapped in ClickEditInputConnection.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class ClickEditText extends EditText {
	private Drawable rightDrawable;
	private Rect drawableBounds;
	StateListener clickListener;

	public ClickEditText(Context context) {
		this(context, null);
	}

	public ClickEditText(Context context, AttributeSet set) {
		super(context, set);
	}

	public void setOnEditClickListener(StateListener listener) {
		this.clickListener = listener;
	}
	
	@Override
	public void setCompoundDrawables(Drawable left, Drawable top,
			Drawable right, Drawable bottom) {
		// A null right drawable leaves the stored one in place.
		if (right != null) {
			rightDrawable = right;
		}
		super.setCompoundDrawables(left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (rightDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
			drawableBounds = rightDrawable.getBounds();
			final int x = (int) event.getX();
			final int y = (int) event.getY();
			// The hit zone covers the full height and reaches in from the right edge by twice the
			// drawable width plus 8 px. For a width of 400 and a 30 px drawable, that is x from
			// 332 to 400.
			if (x >= (this.getWidth() - drawableBounds.width() * 2 - 8)
					&& x <= this.getWidth() && y >= 0 && y <= (this.getHeight())) {
				// setOnEditClickListener must have been called before such a touch arrives.
				clickListener.onOpen();
				// 复位
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void finalize() throws Throwable {
		rightDrawable = null;
		drawableBounds = null;
		super.finalize();
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		return new ClickEditInputConnection(this, super.onCreateInputConnection(outAttrs), false);
	}
	
}
