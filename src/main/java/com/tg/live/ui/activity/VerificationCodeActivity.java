/*
 * Sends a code to the phone as soon as the screen opens, then lets the user resend it or submit
 * it. Both requests carry the user's idx and the phone and deliver a PhoneBindResponse on the main
 * thread. A successful send starts codeTimer, which drives the resend button. A successful check
 * sets verified before posting and finishing, so onDestroy reports a failed check only when the
 * screen closes without one.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.ResultCallback;
import com.tg.live.databinding.FragmentSendCodeBinding;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.PhoneBindResponse;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventLoginDialog;
import com.tg.live.manager.LoginVerifyManager;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.CountdownHelper;
import com.tg.live.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Login risk check: the server asked for a code sent to the account's phone (extra "phone"). A
 * right code posts SUCCESS_VERIFY, on which the login screens resume the login; leaving posts
 * FAIL_VERIFY.
 */
public class VerificationCodeActivity extends BaseActivity {

    private FragmentSendCodeBinding binding;
    private CountdownHelper codeTimer;
    private String phone;
    /**
     * Set only by a successful check; onDestroy reads it to choose between doing nothing and
     * calling verifyFailBack.
     */
    private boolean verified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (FragmentSendCodeBinding) bindingInflate(R.layout.fragment_send_code);
        phone = getIntent().getStringExtra("phone");
        binding.tvLogoutHint.setText(phone);
        codeTimer = new CountdownHelper() {
            @Override
            public void onCountdownUpdate(boolean canceled, long millisRemain) {
                binding.resend.setEnabled(!canceled);
                if (canceled) {
                    binding.resend.setText(getString(R.string.resend, millisRemain));
                } else {
                    binding.resend.setText(R.string.resend_finish);
                }
            }
        };
        binding.resend.setOnClickListener(v -> sendCode());
        binding.btnNext.setOnClickListener(v -> verifyCode());
        sendCode();
    }

    private void sendCode() {
        RxHttp.get(ApiUrls.checkLoginSendCodePath).setDomainToMobileIfAbsent()
                .add("userIdx", AppHolder.getInstance().getUserIdx())
                .add("number", phone)
                .asClass(PhoneBindResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PhoneBindResponse>() {
                    @Override
                    public void onResult(PhoneBindResponse response) {
                        // A failed send shows the server's message and leaves the timer as it was.
                        if (response.isSuccess()) {
                            codeTimer.start();
                        } else {
                            ToastUtils.showText(response.getMsg());
                        }
                    }
                });
    }

    private void verifyCode() {
        String code = binding.captcha.getText().toString();
        // An empty field stops here with a toast and no request.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showText("请输入验证码");
            return;
        }
        RxHttp.get(ApiUrls.checkLoginPhoneCodePath).setDomainToMobileIfAbsent()
                .add("userIdx", AppHolder.getInstance().getUserIdx())
                .add("number", phone)
                .add("code", code)
                .asClass(PhoneBindResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PhoneBindResponse>() {
                    @Override
                    public void onResult(PhoneBindResponse response) {
                        if (response.isSuccess()) {
                            // verified must be true before finish, since finish leads to
                            // onDestroy, which would otherwise report the failure.
                            verified = true;
                            post(LoginResult.SUCCESS_VERIFY);
                            finish();
                        } else {
                            // A wrong code keeps the screen open so the user can try again or
                            // resend.
                            ToastUtils.showText(response.getMsg());
                        }
                    }
                });
    }

    /**
     * The same EventLogin goes out twice, once alone and once wrapped in an EventLoginDialog, so
     * subscribers of either type see the result.
     */
    private static void post(LoginResult result) {
        EventLogin login = new EventLogin();
        login.setType(result);
        EventBus.getDefault().post(login);
        EventBus.getDefault().post(new EventLoginDialog(login));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops updates to the binding's views after the screen is gone.
        codeTimer.cancelTimer();
        // Leaving without the code ends the pending login.
        if (!verified) {
            LoginVerifyManager.getInstance().verifyFailBack(null);
        }
    }
}
