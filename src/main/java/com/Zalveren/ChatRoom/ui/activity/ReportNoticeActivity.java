/*
 * Shows a fixed notice text as the whole screen, in a padded TextView, with the report notice
 * string as the page title.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

/** The report screen's notice: how reports are handled. */
public class ReportNoticeActivity extends BaseActivity {

	@Override
	public String getPageTitle() {
		return getString(R.string.report_notice);
	}

	@Override
	public void initView() {
		TextView text = new TextView(this);
		// 16 dp converted to pixels and truncated by the cast; at density 2.0 this is 32 px, and
		// at 1.5 it is 24 px.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		text.setPadding(padding, padding, padding, padding);
		text.setText(R.string.report_notice_text);
		setContentView(text);
	}
}
