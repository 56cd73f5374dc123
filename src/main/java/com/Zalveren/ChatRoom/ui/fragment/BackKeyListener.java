/*
 * Handles the back key for the chat room fragment. When back arrives while emotionGrid is visible,
 * it restores the fragment's panels, icons and target hint and returns true; in every other case,
 * including a logged exception, it returns false.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.Zalveren.ChatRoom.util.Logger;

class BackKeyListener implements KeyHandler {

	final ChatRoomFragment fragment;

	BackKeyListener(ChatRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (fragment.emotionGrid.getVisibility() == View.VISIBLE) {
					// With the secondary panel also visible, any showing popup is dismissed and
					// the target spinner is moved before the panels are reset.
					if (fragment.secondaryPanel.getVisibility() == View.VISIBLE) {
						if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
							fragment.popupWindow.dismiss();
						}
						// For any of these six names the spinner goes to 0 and the target becomes
						// 所有人; otherwise the selection moves back five positions, e.g. 7 to 2.
						if (fragment.getSelectedTarget().equals("所有人")
								|| fragment.getSelectedTarget().equals("所有管理")
								|| fragment.getSelectedTarget().equals("所有艺人")
								|| fragment.getSelectedTarget().equals("所有女用户")
								|| fragment.getSelectedTarget().equals("所有男用户")
								|| fragment.getSelectedTarget().equals("所有麦序")) {
							fragment.targetSpinner.setSelection(0);
							ChatRoomFragment.selectTargetName(fragment, "所有人", true);
						} else {
							fragment.targetSpinner.setSelection(fragment.targetSpinner
									.getSelectedItemPosition() - 5);
						}
						fragment.removeManagementOptions();
					}
					fragment.resetColorIcon();
					fragment.resetEmotionIcon();
					fragment.showInputPanels();
					if (fragment.getSelectedTarget().equals("所有人")) {
						fragment.targetHint.setVisibility(View.GONE);
					}
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}
}
