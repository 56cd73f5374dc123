package share;

import android.content.Intent;

/** Weibo's own share flow; its results come back through the activity's onActivityResult. */
public class SinaShare {
	private final ShareManager manager;

	public SinaShare(ShareManager manager) {
		this.manager = manager;
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		manager.handleActivityResult(requestCode, resultCode, data);
	}
}
