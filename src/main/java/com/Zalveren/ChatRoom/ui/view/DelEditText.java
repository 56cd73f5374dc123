/*
 * An EditText that always shows a placeholder drawable on the left and shows the clear icon on the
 * right only while it holds text. ClearButtonWatcher is given this view to refresh the icons as
 * the text changes. A touch released near the right edge empties the field.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.Zalveren.ChatRoom.R;

public class DelEditText extends EditText {
	private Drawable clearDrawable, placeholderDrawable;
	private Context context;

	public DelEditText(Context context) {
		this(context, null);
	}

	public DelEditText(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
		init();
	}

	private void init() {
		clearDrawable = context.getResources().getDrawable(
				R.drawable.sac_del);
		placeholderDrawable = context.getResources().getDrawable(
				R.drawable.btn_placeholder);
		addTextChangedListener(new ClearButtonWatcher(this));
		updateClearIcon();
	}

	final void updateClearIcon() {
		if (length() < 1) {
			setCompoundDrawablesWithIntrinsicBounds(placeholderDrawable, null,
					null, null);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(placeholderDrawable, null,
					clearDrawable, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
			final int x = (int) event.getRawX();
			final int y = (int) event.getRawY();
			Rect rect = new Rect();
			getGlobalVisibleRect(rect);
			// The hit area is the rightmost 50 px of the view's global visible rectangle, tested
			// against raw screen coordinates. It is checked whether or not the clear icon is
			// shown.
			rect.left = rect.right - 50;
			if (rect.contains(x, y)) {
				setText("");
			}
		}

		return super.onTouchEvent(event);
	}

}
