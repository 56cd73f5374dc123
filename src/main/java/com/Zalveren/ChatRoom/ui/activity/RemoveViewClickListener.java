/*
 * Removes an overlay image from its frame layout and records through GuidePrefs, keyed by the
 * activity's class name, that the guide has been shown.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Zalveren.ChatRoom.util.GuidePrefs;

class RemoveViewClickListener implements View.OnClickListener {

	final ChatRoomActivity activity;
	final FrameLayout layout;
	final ImageView view;

	RemoveViewClickListener(ChatRoomActivity o, FrameLayout layout, ImageView view) {
		this.activity = o;
		this.layout = layout;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		layout.removeView(view);
		GuidePrefs.markGuideShown(activity.getApplicationContext(),
				activity.getClass().getName());
	}

}
