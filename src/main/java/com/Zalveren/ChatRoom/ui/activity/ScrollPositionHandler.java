package com.Zalveren.ChatRoom.ui.activity;

import com.Zalveren.ChatRoom.ui.view.ResizeLayout;

/** The soft keyboard opened (the room got shorter) or closed: the seats are laid out again. */
class ScrollPositionHandler implements ResizeLayout.OnResizeListener {
	final ChatRoomActivity activity;

	ScrollPositionHandler(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResize(int w, int h, int oldw, int oldh) {
		if (oldh == 0) {
			return;
		}
		if (h < oldh) {
			activity.adjustSeatsLayout(0, oldh - h);
		} else {
			activity.adjustSeatsLayout(1, 0);
		}
	}
}
