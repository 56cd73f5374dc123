/*
 * On every global layout pass in portrait mode, the soft keyboard height is estimated. When the
 * value is plausible, it is stored in UserStatus.appVersionCode and the main fragment is told to
 * update.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.graphics.Rect;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.Zalveren.ChatRoom.entity.UserStatus;

class KeyboardSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ChatRoomActivity activity;

	KeyboardSizeListener(ChatRoomActivity o) {
		this.activity = o;
	}

	@Override
	public void onGlobalLayout() {
		if (activity.portrait) {
			Rect r = new Rect();
			activity.resizeLayout.getWindowVisibleDisplayFrame(r);
			// The root view's height minus the visible frame's height gives the hidden part, e.g.
			// 1920 - 1100 = 820 pixels, before the status bar is subtracted.
			int heightDiff = activity.resizeLayout.getRootView().getHeight()
					- (r.bottom - r.top);
			int resourceId = activity.getResources().getIdentifier(
					"status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				heightDiff -= activity.getResources()
						.getDimensionPixelSize(resourceId);
			}
			// Only values above 100 px and below 70% of the screen height are accepted, so small
			// insets and implausibly large gaps are ignored.
			if (heightDiff > 100
					&& heightDiff < UserStatus.displayMetrics.heightPixels * 70 / 100) {
				UserStatus.appVersionCode = heightDiff;
				if (activity.mainFragment != null) {
					activity.mainFragment.updateKeyboardHeight();
				}
				Log.d("Keyboard Size", "Size: " + heightDiff);
			}
		}
	}

}
