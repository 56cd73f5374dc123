package com.NordaTra;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** One line of AVModule's layout: a horizontal row holding up to two video windows (main and sub user). */
class LineModuleInfo {
	LinearLayout m_LinearLayout;
	int nMainUserid;
	int nSubUserid;

	void init(Activity content, ViewGroup viewGroup, ViewGroup.LayoutParams lp) {
		m_LinearLayout = new LinearLayout(content);
		m_LinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		viewGroup.addView(m_LinearLayout, lp);
	}
}
