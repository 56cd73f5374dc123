package com.Zalveren.ChatRoom.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.third.login.LoginRequest;
import com.tg.live.AppHolder;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.manager.LoginHelper;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The older app's screens log in through the program's LoginHelper (the room server's login); the
 * result comes back as EventLogin, and the screen then calls onLoginSuccess or onLoginFail, which
 * keep the older app's signed-in state in UserStatus. Made with a handler, it reports the result
 * itself: message 1034 for a login that succeeded, 1035 for one that failed, until endLogin.
 */
public class LoginManager {
	private final Activity activity;
	private final LoginHelper helper;
	private LoginRequest request;
	private Handler handler;

	public LoginManager(Activity activity) {
		this.activity = activity;
		this.helper = new LoginHelper(activity);
	}

	public LoginManager(Activity activity, Handler handler) {
		this(activity);
		this.handler = handler;
	}

	/** servers: "host:port"; the room server's login goes to the first. */
	public void updateServerList(List<String> servers) {
		if (!servers.isEmpty()) {
			String[] server = servers.get(0).split(":");
			BaseSocket.getInstance().customIP(server[0]);
			BaseSocket.getInstance().customPort(Integer.parseInt(server[1]));
		}
	}

	/** A login whose result comes to the handler. */
	public void autoLogin(LoginRequest request, boolean remember) {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		login(request, remember);
	}

	public void endLogin() {
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventLogin event) {
		if (event.getType() == LoginResult.SUCCESS) {
			onLoginSuccess();
			handler.sendEmptyMessage(1034);
		} else if (event.getType() == LoginResult.FAIL) {
			onLoginFail();
			handler.sendEmptyMessage(1035);
		}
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
