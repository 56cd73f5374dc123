package com.Zalveren.ChatRoom.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The hall's pages: one fragment per TabInfo, made once by the tab itself. */
class HallTabPagerAdapter extends FragmentPagerAdapter {
	final Context context;
	final HallActivity activity;
	private final List<HallActivity.TabInfo> tabs;

	HallTabPagerAdapter(Context context, HallActivity activity, FragmentManager fm, List<HallActivity.TabInfo> tabs) {
		super(fm);
		this.context = context;
		this.activity = activity;
		this.tabs = tabs;
	}

	@Override
	public Fragment getItem(int position) {
		return tabs.get(position).getFragment();
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabs.get(position).getTitle();
	}
}
