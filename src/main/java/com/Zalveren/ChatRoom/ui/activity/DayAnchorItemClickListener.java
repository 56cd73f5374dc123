/*
 * Turns a tap on a row of the recommended-anchor list into a launch of AnchorShowActivity, passing
 * the tapped AnchorInfo as an extra.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Zalveren.ChatRoom.entity.AnchorInfo;

/** A recommended anchor opens the anchor's profile (AnchorShowActivity reads "anchorInfo"). */
class DayAnchorItemClickListener implements AdapterView.OnItemClickListener {
	final DayAnchorRecommendActivity activity;

	DayAnchorItemClickListener(DayAnchorRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's item is cast straight to AnchorInfo, so the list must be backed by
		// AnchorInfo objects or this throws ClassCastException.
		AnchorInfo anchor = (AnchorInfo) parent.getItemAtPosition(position);
		activity.startActivity(new Intent(activity, AnchorShowActivity.class).putExtra("anchorInfo", anchor));
	}
}
