package com.tg.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.UserInfo;
import com.tg.live.ui.fragment.accountLogout.AccountLogoutFragment;
import com.tg.live.ui.fragment.accountLogout.LogoutSendCodeFragment;

/**
 * Deleting the account. Its steps are fragments in R.id.frame: a user with a bound phone confirms
 * with a code sent to it (LogoutSendCodeFragment), any other one with one tap
 * (AccountLogoutFragment); both go on to LogoutCheckingFragment.
 */
public class AccountLogoutActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.frame);
        setContentView(frame);
        if (savedInstanceState == null) {
            UserInfo info = AppHolder.getInstance().getUserInfo();
            Fragment first = info != null && !TextUtils.isEmpty(info.getAllPhoneNum())
                    ? new LogoutSendCodeFragment() : new AccountLogoutFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame, first, first.getClass().getSimpleName())
                    .commit();
        }
    }

    @Override
    public String initTitle() {
        return getString(R.string.privacy_logout);
    }
}
