package com.Zalveren.ChatRoom.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.ui.activity.HallActivity.TabInfo;

import java.util.List;

/**
 * The hall's tab titles above its pager: one title per tab, the selected one highlighted, and an
 * underline that follows the pager while it scrolls. Tapping a title turns the pager to it.
 */
public class TitleIndicator extends LinearLayout {
	private static final int NORMAL = Color.GRAY;
	private static final int SELECTED = 0xFFFF5A7D;

	private final Paint linePaint = new Paint();
	private int tabCount;
	private int scrollX;
	private ViewPager pager;

	public TitleIndicator(Context context) {
		this(context, null);
	}

	public TitleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		linePaint.setColor(SELECTED);
	}

	public void init(int current, List<TabInfo> tabs, ViewPager viewPager) {
		pager = viewPager;
		removeAllViews();
		tabCount = tabs.size();
		for (int i = 0; i < tabCount; i++) {
			TextView title = new TextView(getContext());
			title.setText(tabs.get(i).getTitle());
			title.setGravity(Gravity.CENTER);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			final int position = i;
			title.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		onSwitched(current);
	}

	/** x: the pager's scroll offset in pixels. */
	public void onScrolled(int x) {
		scrollX = x;
		invalidate();
	}

	public void onSwitched(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED : NORMAL);
		}
		if (pager != null && pager.getWidth() > 0) {
			scrollX = position * (pager.getWidth() + pager.getPageMargin());
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabCount == 0 || pager == null || pager.getWidth() == 0) {
			return;
		}
		float tabWidth = getWidth() / (float) tabCount;
		float left = scrollX * tabWidth / (pager.getWidth() + pager.getPageMargin());
		float thickness = 3 * getResources().getDisplayMetrics().density;
		canvas.drawRect(left, getHeight() - thickness, left + tabWidth, getHeight(), linePaint);
	}
}
