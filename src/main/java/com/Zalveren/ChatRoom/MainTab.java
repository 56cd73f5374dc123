package com.Zalveren.ChatRoom;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/** The oldest app's main screen: the lobby and the "more" page as tabs; a room left open waits behind it. */
public class MainTab extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabs = getTabHost();
		tabs.addTab(tabs.newTabSpec("AreaList").setIndicator("大厅").setContent(new Intent(this, AreaList.class)));
		tabs.addTab(tabs.newTabSpec("MorePage").setIndicator("更多").setContent(new Intent(this, MorePage.class)));
	}
}
