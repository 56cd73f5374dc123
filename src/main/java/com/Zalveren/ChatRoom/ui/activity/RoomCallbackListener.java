/*
 * Receives the room connection's callbacks and applies each result to the chat room activity: its
 * fragments, its linked and roomReady flags, and its handler for delayed work. Fragments and the
 * overlay are null-checked before use. A failed login with any code other than 8 or 6 schedules
 * message 1200 on the handler 3 seconds later.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.chat.EnterRoomListener;
import com.Zalveren.ChatRoom.manager.LoginManager;
import com.Zalveren.ChatRoom.util.Logger;
import com.Zalveren.ChatRoom.util.ToastUtils;

class RoomCallbackListener implements EnterRoomListener {

	final ChatRoomActivity activity;

	RoomCallbackListener(ChatRoomActivity o) {
		this.activity = o;
	}

	@Override
	public void onLoginResult(boolean isPublicForbidden) {
		Logger.printDebug(ChatRoomActivity.logTag, "登录房间成功 --- isPublicForbidden: "
				+ isPublicForbidden);
		if (activity.mainFragment != null) {
			activity.mainFragment.onRoomEntered(isPublicForbidden);
		}
		if (activity.chatFragment != null) {
			activity.chatFragment.onRoomEntered();
		}
		if (activity.overlayContainer != null) {
			activity.overlayContainer.removeView(activity.overlayImage);
		}
		// Once linked is true, ReconnectRunnable skips further connection attempts.
		activity.linked = true;
		activity.handler.postDelayed(activity.showMenuTask, 6000);
	}

	@Override
	public void onLoginFailed(int code) {
		if (activity.mainFragment != null) {
			// Code 8 releases the activity's resources before the failure is reported, and codes 8
			// and 6 are both left out of the automatic retry below.
			if (code == 8) {
				activity.releaseResources();
			}
			// A logged-in user gets the fragment's failure handling, while a guest is shown a
			// login prompt instead; both happen only when mainFragment exists.
			if (activity.appState.isLoggedIn) {
				activity.mainFragment.onLoginFailed(code);
			} else {
				// 提示登录
				LoginManager l = new LoginManager(activity);
				l.showLoginError("您还是游客哦，请先登录或注册！", true);
			}
		}
		// The flag is cleared for every code, even when mainFragment is null, so a later reconnect
		// attempt can run.
		activity.linked = false;
		if (code != 8 && code != 6) {
			// 延迟3s
			activity.handler.sendEmptyMessageDelayed(
					1200, 3000);
		}
	}

	@Override
	public void onLoggedInElsewhere() {
		Logger.printError(ChatRoomActivity.logTag,
				"账号在其他地方登录，退出房间 ------");
		ToastUtils.showLongToast(activity, "您已在其他地方登录，退出房间。");
		activity.exitRoom(false);
	}

	@Override
	public void onRoomClosed() {
		Logger.printError(ChatRoomActivity.logTag, "管理员已关闭房间 -----");
		ToastUtils.showLongToast(activity, "管理员已关闭房间！");
		activity.exitRoom(false);
	}

	@Override
	public void onWrongPassword() {
		Logger.printError(ChatRoomActivity.logTag, "房间密码错误 ------");
		activity.linked = false;
		activity.showPasswordDialog();
	}

	@Override
	public void onStatusChanged(boolean status, int level) {
		activity.linked = false;
		activity.roomReady = true;
		if (activity.chatFragment != null) {
			activity.chatFragment.resetRoom();
		}
		activity.showMicNotice(status, level);
	}

	@Override
	public void onKicked() {
		if (activity.mainFragment != null) {
			activity.mainFragment.onKicked();
		}
		if (activity.chatFragment != null) {
			activity.chatFragment.resetRoom();
		}
		activity.linked = false;
		activity.roomReady = true;
	}

	@Override
	public void onReconnect() {
		Toast.makeText(activity, activity.getString(R.string.str_connecting),
				Toast.LENGTH_SHORT).show();
		// The exitRoom(false) call in ReLoginRunnable runs 3 seconds after the toast.
		activity.handler.postDelayed(new ReLoginRunnable(this), 3000);
	}

}
