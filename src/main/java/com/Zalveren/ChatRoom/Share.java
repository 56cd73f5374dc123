/*
 * Screen for writing a short message and sending it through a ShareManager, with an icon showing
 * whether the account is bound to the share service. onCreate reads roomName and userIdx from the
 * intent extras and builds the hint text. It then creates the ShareManager with the shared handler
 * and user index and checks the bind state. Listener and handler classes receive this activity and
 * call back into refreshBindState, setBindState and sendShare. The bound flag, countView,
 * maxLength and callback are package-visible, so those classes in this package can reach them.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorraro.util.Logger;

import share.ShareCallback;
import share.ShareManager;
import share.ShareState;
import share.SinaShare;

public class Share extends BaseActivity {
	static final String TAG = "Share";

	private Button cancelButton;
	private Button confirmButton;
	private EditText contentEdit;
	TextView countView;
	private ImageButton bindToggleButton;

	String roomName;
	private long lastClickTime;
	private long userIdx;

	ShareManager shareManager;
	private SinaShare sinaShare;

	/**
	 * Mirrors the icon last set by setBindState; false until the first bound result.
	 */
	boolean bound = false;

	/**
	 * The counter starts at this value before anything is typed.
	 */
	int maxLength = 40;

	private Handler handler = new ShareHandler(this);
	/**
	 * Handed to shareManager.send by sendShare, so send results come back through it.
	 */
	ShareCallback callback = new ShareCallbackImpl(this);

	static String toCountText(int count) {
		return String.valueOf(count);
	}

	/**
	 * Acts at most once per 2000 ms; lastClickTime starts at 0, so the first call from onCreate
	 * always passes, while a call 1500 ms after an accepted one does nothing. An unbound account
	 * is marked UNBIND and a bound one with an invalid token TOKEN_EXPIRES; both show the unbound
	 * icon. Only a bound account with a valid token shows as bound.
	 */
	final void refreshBindState() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastClickTime >= 2000) {
			lastClickTime = currentTime;
			if (!shareManager.isBound()) {
				shareManager.setState(ShareState.UNBIND);
				setBindState(false);
			} else if (!shareManager.isTokenValid()) {
				shareManager.setState(ShareState.TOKEN_EXPIRES);
				setBindState(false);
			} else {
				setBindState(true);
			}
		}
	}

	final void setBindState(boolean bind) {
		bindToggleButton.setImageResource(bind ? R.drawable.bound
				: R.drawable.unbind);
		this.bound = bind;
	}

	/**
	 * Sends the typed text, or the roomName field (the formatted hint text set in onCreate) when
	 * nothing was typed.
	 */
	static void sendShare(Share activity) {
		String text = activity.contentEdit.getText().toString();
		activity.shareManager.send(text.length() > 0 ? text : activity.roomName, activity.callback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug(TAG, "onActivityResult():requestCode==" + requestCode);

		// The manager sees every result first, whatever the request code.
		shareManager.handleActivityResult(requestCode, resultCode, data);
		// 共享处理
		if (sinaShare != null) {
			sinaShare.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sina_share);

		TextView titleTextView = (TextView) findViewById(R.id.top_title);
		titleTextView.setText(R.string.sina_share);

		cancelButton = (Button) findViewById(R.id.prvLeftBtn);
		confirmButton = (Button) findViewById(R.id.prvRightBtn);
		confirmButton.setText(R.string.send);

		contentEdit = (EditText) findViewById(R.id.route);

		countView = (TextView) findViewById(R.id.count);
		bindToggleButton = (ImageButton) findViewById(R.id.bind_toggle);

		// 数据准备
		String roomName = null;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			roomName = bundle.getString("roomName");
			// userIdx stays 0 when the intent has no extras.
			userIdx = bundle.getLong("userIdx");
		}
		Logger.verbose(TAG, "roomName =" + roomName + ", userIdx = " + userIdx);

		// roomName may still be null here; it is formatted into room_share_hint anyway, and the
		// result serves as both the hint and the fallback text for sendShare.
		this.roomName = getString(R.string.room_share_hint, roomName);
		Logger.debug(TAG, "message==" + this.roomName);

		contentEdit.setHint(this.roomName);
		contentEdit.setSelection(0);
		countView.setText(String.valueOf(maxLength));

		// 分享管理器
		shareManager = new ShareManager(this, handler, userIdx);
		// refreshBindState queries shareManager, so it must come after the manager is created.
		refreshBindState();

		cancelButton.setOnClickListener(new ShareConfirmClick(this));

		// 发送
		confirmButton.setOnClickListener(new ShareCancelClick(this));

		contentEdit.addTextChangedListener(new ShareTextWatcher(this));

		bindToggleButton.setOnClickListener(new ShareBindToggleClick(this));
	}

}
