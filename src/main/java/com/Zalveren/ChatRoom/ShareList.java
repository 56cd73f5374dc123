/*
 * Screen that checks whether the share account is bound with a valid token and sends the formatted
 * room hint through ShareManager. onCreate reads roomName and userIdx from the intent extras,
 * formats the hint, builds shareManager with the handler and userIdx, and then runs the first bind
 * check. sendShare and onActivityResult both dereference shareManager, so they rely on onCreate
 * having run first. The bound flag is set either by refreshBindState, which throttles repeat
 * calls, or directly by markBound.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.dorraro.util.Logger;

import share.ShareCallback;
import share.ShareManager;
import share.ShareState;

/**
 * List variant of Share: same bind check, but it only tracks the flag and shows no icon.
 */
public class ShareList extends BaseActivity {
	static final String TAG = "ShareList";

	private Button backButton;
	private TextView titleView;

	String roomName;
	private long lastClickTime;
	private long userIdx;

	ShareManager shareManager;

	boolean bound = false;

	private Handler handler = new ShareListHandler(this);
	ShareCallback callback = new ShareListCallbackImpl(this);

	final void refreshBindState() {
		long currentTime = System.currentTimeMillis();
		// Throttled like Share: calls within 2000 ms of the last accepted one leave bound
		// unchanged.
		if (currentTime - lastClickTime >= 2000) {
			lastClickTime = currentTime;
			if (!shareManager.isBound()) {
				shareManager.setState(ShareState.UNBIND);
				bound = false;
			} else if (!shareManager.isTokenValid()) {
				shareManager.setState(ShareState.TOKEN_EXPIRES);
				bound = false;
			} else {
				bound = true;
			}
		}
	}

	/**
	 * Sets the flag without consulting shareManager.
	 */
	static void markBound(ShareList list) {
		list.bound = true;
	}

	/**
	 * Always sends the formatted hint held in roomName, because this screen has no text field to
	 * type into.
	 */
	static void sendShare(ShareList list) {
		list.shareManager.send(list.roomName, list.callback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug(TAG, "onActivityResult():requestCode==" + requestCode);

		// Every result goes to shareManager; there is no second handler here.
		shareManager.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.share_list);

		TextView titleTextView = (TextView) findViewById(R.id.top_title);
		titleTextView.setText(R.string.sina_share);

		backButton = (Button) findViewById(R.id.prvLeftBtn);
		titleView = (TextView) findViewById(R.id.list_content);

		// 数据准备
		String roomName = null;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			roomName = bundle.getString("roomName");
			userIdx = bundle.getLong("userIdx");
		}
		Logger.verbose(TAG, "roomName =" + roomName + ", userIdx = " + userIdx);

		// A missing extra leaves the local roomName null, and that null goes as-is into the format
		// arguments. From here on the field holds the formatted text, not the raw name.
		this.roomName = getString(R.string.room_share_hint, roomName);

		// 分享管理器
		shareManager = new ShareManager(this, handler, userIdx);
		// lastClickTime is still 0 here, so this check is never throttled and bound matches
		// shareManager from the start.
		refreshBindState();

		backButton.setOnClickListener(new ShareListBackClick(this));

		titleView.setOnClickListener(new ShareListSendClick(this));

	}

}
