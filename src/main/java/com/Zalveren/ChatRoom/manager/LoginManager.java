package com.Zalveren.ChatRoom.manager;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.third.login.LoginRequest;
import com.tg.live.AppHolder;
import com.tg.live.manager.LoginHelper;
import com.tg.live.ui.activity.LoginActivity;

/**
 * The older app's screens log in through the program's LoginHelper (the room server's login); the
 * result comes back as EventLogin, and the screen then calls onLoginSuccess or onLoginFail, which
 * keep the older app's signed-in state in UserStatus.
 */
public class LoginManager {
	private final Activity activity;
	private final LoginHelper helper;
	private LoginRequest request;

	public LoginManager(Activity activity) {
		this.activity = activity;
		this.helper = new LoginHelper(activity);
	}

	/** remember: keep the account among the saved logins. */
	public void login(LoginRequest request, boolean remember) {
		this.request = request;
		if (remember) {
			helper.saveLoginUser(request.username, request.password);
		}
		helper.login2(request);
	}

	public void onLoginSuccess() {
		UserStatus status = (UserStatus) activity.getApplication();
		status.setLoggedIn(true);
		status.userSession.set(AppHolder.getInstance().getUserIdx(), request.username, request.password);
	}

	public void onLoginFail() {
		((UserStatus) activity.getApplication()).setLoggedIn(false);
	}

	/** toLogin: also open the login screen. */
	public void showLoginError(String message, boolean toLogin) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		if (toLogin) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}
}
