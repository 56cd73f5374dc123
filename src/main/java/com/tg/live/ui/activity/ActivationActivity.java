/*
 * Sends the chosen gender to the profile update endpoint, along with the user's id, nickname and
 * token. On a true "result" it records the gender on the local user, opens HomeActivity and closes
 * this screen. Both buttons take the same path and differ only in the gender value.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import net.http.request.HttpClient;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.entity.UserInfo;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.util.ToastUtils;

import java.util.Map;

/**
 * A new account with no gender yet (sex 2) picks one (0 female, 1 male, as R.array.gender) before
 * it reaches the home screen.
 */
public class ActivationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        String[] genders = getResources().getStringArray(R.array.gender);
        Button female = findViewById(R.id.btn_female);
        Button male = findViewById(R.id.btn_male);
        female.setText(genders[0]);
        male.setText(genders[1]);
        female.setOnClickListener(v -> activate(0));
        male.setOnClickListener(v -> activate(1));
    }

    private void activate(int gender) {
        UserInfo userInfo = AppHolder.getInstance().userInfo;
        // The request uses the common parameters plus updatetype 0, and its answer is read as a
        // raw Map. RxLife delivers it on the main thread while this screen is alive. A failed
        // request shows its error message.
        HttpClient.postForm("v2_5_7/user/updateUserInfo.aspx")
                .withCommonParams()
                .add("uid", String.valueOf(userInfo.getIdx()))
                .add("gender", String.valueOf(gender))
                .add("updatetype", 0)
                .add("name", userInfo.getNick())
                .add("secret", userInfo.getToken())
                .asObject(Map.class)
                .as(RxLife.asOnMain(this))
                .subscribe(it -> onActivated(gender, it), (ErrorConsumer) error -> ToastUtils.showText(error.getMessage()));
    }

    private void onActivated(int gender, Map result) {
        // The value is turned into text before parsing, so a Boolean true and the string "true"
        // (in any case) both count as success. A missing key becomes "null" and counts as failure.
        if (!Boolean.parseBoolean(String.valueOf(result.get("result")))) {
            ToastUtils.showResToast(R.string.login_fail);
            return;
        }
        AppHolder.getInstance().userInfo.setSex(gender);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
