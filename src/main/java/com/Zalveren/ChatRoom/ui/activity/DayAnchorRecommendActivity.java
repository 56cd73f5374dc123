/*
 * Loads anchors in the background and shows them in a list. onCreate binds the views and starts
 * AnchorListTask with the activity's handler; a message with code 22 carries the result list,
 * which showAnchors appends and shows through a fresh adapter. That adapter sits in a static field
 * shared by all instances and is cleared in onDestroy.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.AnchorInfo;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.net.task.AnchorListTask;
import com.Zalveren.ChatRoom.ui.adapter.AnchorAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DayAnchorRecommendActivity extends BaseActivity {

	private AnchorListTask anchorTask = null;
	private ListView listView;
	List anchors = new ArrayList();
	public static AnchorAdapter adapter = null;
	protected Activity activity;
	protected UserStatus userStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dayanchorrecommend);
		actionBar.setTitle(getString(R.string.dayhot));
		activity = this;
		userStatus = (UserStatus) activity.getApplicationContext();
		listView = (ListView) findViewById(R.id.dayanchor_listview);
		showBackgroundNotification();
	}

	private void showBackgroundNotification() {

		// Only one load runs at a time: a running task is cancelled before a new one starts.
		if (anchorTask != null
				&& anchorTask.getStatus() == AsyncTask.Status.RUNNING) {
			anchorTask.cancel(true);
		}

		anchorTask = new AnchorListTask(handler, 0, 1);
		anchorTask.execute();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 22:
			List anchorList = (List) msg.obj;
			showAnchors(anchorList);
			break;
		}
	}

	private void showAnchors(List anchorList) {

		// Holds flags only for the items added in this call, by their index in the full list; with
		// 3 anchors already shown and 2 arriving, keys 3 and 4 are set to false.
		Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
		if (anchorList != null) {
			if (anchors != null) {
				Iterator iterator = anchorList.iterator();
				while (iterator.hasNext()) {
					AnchorInfo anchor = (AnchorInfo) iterator.next();
					anchors.add(anchor);
					isSelected.put(anchors.size() - 1, false);
				}
			} else {
				anchors = anchorList;
			}

			// Rebuilt on every result so the list shows all anchors gathered so far.
			adapter = new AnchorAdapter(activity, anchors,
					userStatus.getImageLoader(), isSelected);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new DayAnchorItemClickListener(
					DayAnchorRecommendActivity.this));
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the static adapter only while this list still shows it, so an adapter set by
		// another instance is kept.
		if (adapter != null && listView != null && listView.getAdapter() == adapter) {
			adapter = null;
		}
		super.onDestroy();
	}

}
