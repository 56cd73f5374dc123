/*
 * Shown after a registration succeeds. It displays the new screen name and login name and logs in
 * right away with the registered credentials. Login outcomes arrive on EventBus and are handed to
 * LoginManager's success or failure handler. The button opens HomeActivity with the "new_user"
 * flag set.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.entity.LoginResult;
import com.Zalveren.ChatRoom.entity.RegisterResult;
import com.tg.live.entity.User;
import com.tg.live.entity.event.EventLogin;
import com.Zalveren.ChatRoom.manager.LoginManager;
import com.tg.live.net.Statistics;
import com.Zalveren.ChatRoom.third.login.LoginRequest;
import com.Zalveren.ChatRoom.third.codec.NicknameEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterResultActivity extends BaseActivity {
    private TextView screenNameView;
    private TextView nameView;
    private Button goAwayButton;
    private User user;

    /**
     * Holds the LoginManager created in login(); onEvent calls it when a result arrives.
     */
    private LoginManager loginPresenter;

    @Override
    public String getPageTitle() {
        return getString(R.string.register_result);
    }

    @Override
    public void initView() {
        setContentView(R.layout.register_result);

        // initData must run first: it finds goAwayButton for setListeners and builds the user
        // whose credentials login uses.
        initData();
        setListeners();

        login(user.getLoginName(), user.getPassword());
        // Registration here is paired with unregister in onDestroy, and it lets onEvent receive
        // EventLogin.
        EventBus.getDefault().register(this);
    }

    private void setListeners() {
        goAwayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterResultActivity.this, HomeActivity.class);
                intent.putExtra("new_user", true);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        RegisterResult registerResult = (RegisterResult) getIntent().getSerializableExtra("register_result");

        user = new User();
        // The screen name's bytes, taken with the platform default charset, are encoded by
        // NicknameEncoder before being stored and shown.
        user.setScreenName(NicknameEncoder.encode(registerResult.getScreenName().getBytes()));
        user.setLoginName(registerResult.getLoginName());
        user.setPassword(registerResult.getPassword());
        user.setIdx(registerResult.getUserIdx());

        // The login name and the user index, turned into a string, are passed to Statistics to
        // record the registration.
        Statistics.onRegisterSucceed(this, user.getLoginName(), String.valueOf(user.getIdx()));

        screenNameView = (TextView) findViewById(R.id.edit_view);
        nameView = (TextView) findViewById(R.id.name);
        goAwayButton = (Button) findViewById(R.id.go_away);
        screenNameView.setText(user.getScreenName());
        nameView.setText(user.getLoginName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                KeyboardUtils.hideKeyboard(this);
                // Unlike the button, going home from here starts HomeActivity without the
                // "new_user" flag.
                startActivity(new Intent(this, HomeActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void login(String userName, String password) {
        loginPresenter = new LoginManager(this);
        LoginRequest request = new LoginRequest(LoginRequest.LoginType.NORMAL, userName, password);
        loginPresenter.login(request, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin eventLogin) {
        // Only FAIL and SUCCESS are acted on; any other result is ignored.
        LoginResult resultFinal = eventLogin.getType();
        if (resultFinal == LoginResult.FAIL) {
            loginPresenter.onLoginFail();
        } else if (resultFinal == LoginResult.SUCCESS) {
            loginPresenter.onLoginSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
