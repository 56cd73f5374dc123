/*
 * Runs the code step of account logout. As soon as the view exists it sends a code to the user's
 * full phone number, then lets the user resend it or submit the typed code. The user info is read
 * once in onViewCreated and reused by every request. The countdown helper is created in setupViews
 * before the first sendCode, because a successful send starts it. A successful verify replaces
 * this screen with the checking screen.
 */
package com.tg.live.ui.fragment.accountLogout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.ResultCallback;
import com.tg.live.databinding.FragmentSendCodeBinding;
import com.tg.live.entity.LogoutInfo;
import com.tg.live.entity.UserInfo;
import com.tg.live.util.CountdownHelper;
import com.tg.live.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LogoutSendCodeFragment extends BaseFragment {

    private FragmentSendCodeBinding binding;
    private CountdownHelper codeTimer;
    private UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_send_code, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before sendCode runs, because every request takes the phone number and index from
        // this field.
        userInfo = AppHolder.getInstance().getUserInfo();
        setupViews();
        sendCode();
    }

    private void setupViews() {
        binding.resend.setOnClickListener(this::onSendCodeClick);
        // When the flag passed in is true, the resend button is disabled and shows the remaining
        // millis formatted into the resend text; when it is false, the button is enabled again
        // with the finished text.
        codeTimer = new CountdownHelper() {
            @Override
            public void onCountdownUpdate(boolean canceled, long millisRemain) {
                if (canceled) {
                    binding.resend.setEnabled(false);
                    binding.resend.setText(getString(R.string.resend, millisRemain));
                } else {
                    binding.resend.setEnabled(true);
                    binding.resend.setText(R.string.resend_finish);
                }
            }
        };
        binding.btnNext.setOnClickListener(this::onVerifyClick);
    }

    private void onSendCodeClick(View v) {
        sendCode();
    }

    private void onVerifyClick(View v) {
        verifyCode();
    }

    private void sendCode() {
        // pType 1 requests a code. The countdown starts only on a success state, so after a failed
        // send the resend button stays as it was and the server message is toasted.
        RxHttp.get("Api/User/UserLogOut.aspx")
                .setDomainToMobileIfAbsent()
                .add("pType", 1)
                .add("number", userInfo.getAllPhoneNum())
                .add("userIdx", userInfo.getIdx())
                .asClass(LogoutInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<LogoutInfo>() {
                    @Override
                    public void onResult(LogoutInfo logoutInfo) {
                        LogoutInfo.DataBean.StateBean state = logoutInfo.getData().getState();
                        if (state.isSuccess()) {
                            codeTimer.start();
                        } else {
                            ToastUtils.showText(String.valueOf(state.getMsg()));
                        }
                    }
                });
    }

    private void verifyCode() {
        String captcha = binding.captcha.getText().toString();
        // An empty field stops here with a toast, so no request is sent.
        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showText("请输入验证码");
            return;
        }
        // pType 2 carries the typed code. On success with isActive() true, the parent's R.id.frame
        // is replaced with the checking screen; otherwise the server message is toasted.
        RxHttp.get("Api/User/UserLogOut.aspx")
                .setDomainToMobileIfAbsent()
                .add("pType", 2)
                .add("code", captcha)
                .add("number", userInfo.getAllPhoneNum())
                .add("userIdx", userInfo.getIdx())
                .asClass(LogoutInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<LogoutInfo>() {
                    @Override
                    public void onResult(LogoutInfo logoutInfo) {
                        LogoutInfo.DataBean.StateBean state = logoutInfo.getData().getState();
                        if (state.isSuccess() && isActive()) {
                            LogoutCheckingFragment loginChecking = new LogoutCheckingFragment();
                            getParentFragmentManager().beginTransaction()
                                    .replace(R.id.frame, loginChecking, LogoutCheckingFragment.class.getSimpleName())
                                    .commit();
                        } else {
                            ToastUtils.showText(String.valueOf(state.getMsg()));
                        }
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the countdown so it no longer updates the button after the fragment has left its
        // host.
        codeTimer.cancelTimer();
    }

}
