package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.module.voice.account.PhonePwdViewModel;
import com.tg.live.util.ToastUtils;

/**
 * The account and password form of LoginActivity: hands both back to it ("account",
 * "password", and "success" set), which logs in with them. Its forgotten-password entry looks the
 * typed account up (PhonePwdViewModel.checkForgetUser) and opens ForgetPassActivity for it.
 */
public class AccountLoginActivity extends BaseActivity {
    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        PhonePwdViewModel forget = getViewModel(PhonePwdViewModel.class);
        forget.getUserInfoLiveData().observe(this, user -> startActivity(new Intent(this, ForgetPassActivity.class)
                .putExtra(ForgetPassActivity.FORGET_USER_INFO_KEY, user)));
        findViewById(R.id.tv_forget_password).setOnClickListener(v -> forget.checkForgetUser(etAccount.getText().toString().trim()));
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.showResToast(R.string.login_input_empty);
            return;
        }
        Intent data = new Intent();
        data.putExtra("success", "1");
        data.putExtra("account", account);
        data.putExtra("password", password);
        setResult(RESULT_OK, data);
        finish();
    }
}
