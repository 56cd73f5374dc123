/*
 * Makes a GridView report the full height of its content rather than a clipped height. The height
 * limit from the parent is swapped for a fixed large bound, so the grid can sit inside a scrolling
 * parent without scrolling itself.
 */
package com.Zalveren.ChatRoom.ui.view.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the grid take as much height as its content needs
		int expandSpec = MeasureSpec.makeMeasureSpec(
				8388607,
				MeasureSpec.AT_MOST);
		// Only the height spec is replaced. Passing AT_MOST lets GridView add up its row heights
		// to the given bound, and the width stays as the parent asked.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
