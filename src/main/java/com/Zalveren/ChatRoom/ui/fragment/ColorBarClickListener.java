/*
 * Rate-limits sending a color tag picked from the grid, by the current user's type. Below 11 the
 * wait is 300 seconds, below 30 it is 30 seconds, and otherwise it is 10 seconds, all measured
 * from the fragment's shared lastActionTime. A click that comes too early posts a countdown text
 * to the fragment's handler, hides the grid and resets the color icon. An accepted click applies
 * the tag and shows the color panel.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.Zalveren.ChatRoom.entity.EmotionTag;
import com.Zalveren.ChatRoom.ui.view.emotion.OnFaceClickListener;
import com.Zalveren.ChatRoom.util.Logger;

class ColorBarClickListener implements OnFaceClickListener {

	final ChatRoomFragment fragment;

	ColorBarClickListener(ChatRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFaceClick(AdapterView<?> parent, View view, int position, long id) {
		long start = System.currentTimeMillis();
		int level = fragment.activity.socketClient.currentUser.getType();
		Logger.printDebug(fragment.tag, "userLevel:::" + level);
		if (level < 11) {
			if (start - fragment.lastActionTime < 5*60*1000) {
				// The remaining seconds come from the elapsed time, e.g. level 5 with 120 000 ms
				// since the last send gives delt 120 and a text showing 180.
				int delt = (int) ((start - fragment.lastActionTime) / 1000);
				String msg = "离下次发送彩条还剩" + (5*60-delt) + "秒！";
				fragment.handler.sendMessage(fragment.handler.obtainMessage(1132, 0, 0, msg));
				fragment.emotionGrid.setVisibility(View.GONE);
				fragment.resetColorIcon();
				return;
			}
		} else if (level < 30) {
			if (start - fragment.lastActionTime < 30*1000) {
				int delt = (int) ((start - fragment.lastActionTime) / 1000);
				String msg = "离下次发送彩条还剩" + (30-delt) + "秒！";
				fragment.handler.sendMessage(fragment.handler.obtainMessage(1132, 0, 0, msg));
				fragment.emotionGrid.setVisibility(View.GONE);
				fragment.resetColorIcon();
				return;
			}
		} else {
			if (start - fragment.lastActionTime < 10*1000) {
				int delt = (int) ((start - fragment.lastActionTime) / 1000);
				String msg = "离下次发送彩条还剩" + (10-delt) + "秒！";
				fragment.handler.sendMessage(fragment.handler.obtainMessage(1132, 0, 0, msg));
				fragment.emotionGrid.setVisibility(View.GONE);
				fragment.resetColorIcon();
				return;
			}
		}
		// The timestamp moves only on an accepted click, so refused clicks do not restart the
		// wait.
		fragment.lastActionTime = start;
		ChatRoomFragment.applyColorTag(fragment, (EmotionTag) parent.getItemAtPosition(position));
		fragment.colorPanel.setVisibility(View.VISIBLE);
		fragment.emotionGrid.setVisibility(View.GONE);
		fragment.panelSwitcher.setCurrentPage(1, 0);
		fragment.resetColorIcon();
		if (fragment.getSelectedTarget().equals("所有人")) {
			fragment.targetHint.setVisibility(View.GONE);
		}
	}
}
