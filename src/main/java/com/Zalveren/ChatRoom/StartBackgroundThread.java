package com.Zalveren.ChatRoom;

/** Shows the start page a moment, then has it open the lobby. */
class StartBackgroundThread extends Thread {
	private static final long SPLASH_MS = 1500;
	final StartPage page;

	StartBackgroundThread(StartPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(SPLASH_MS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		page.handler.sendEmptyMessage(StartPageHandler.MSG_ENTER);
	}
}
