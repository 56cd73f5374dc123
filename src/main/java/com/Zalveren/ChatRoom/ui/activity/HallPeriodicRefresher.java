package com.Zalveren.ChatRoom.ui.activity;

/** Every ten minutes while the hall lives: refreshes the signed-in user's avatar and posts itself again. */
class HallPeriodicRefresher implements Runnable {
	static final long PERIOD = 10 * 60 * 1000;
	final HallActivity activity;

	HallPeriodicRefresher(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.userStatus != null && activity.userStatus.isLoggedIn) {
			activity.loadAvatar();
		}
		activity.getHandler().postDelayed(this, PERIOD);
	}
}
