/*
 * Lets a user reset a password by entering a phone number, a verification code, and a new password
 * twice, then sends it all through PhonePwdViewModel. onCreate reads a ForgetUserInfo from the
 * intent and wires the submit button. A CodeEvent from EventBus starts the code countdown and asks
 * the view model to verify the phone. Submit runs the phone and password checks, then calls
 * findBackPwd with an identity taken from either the logged-in user or the intent. The view
 * model's result LiveData closes the screen on true, and the EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.ActivityForgetPassBinding;
import com.tg.live.entity.ForgetUserInfo;
import com.tg.live.entity.event.CodeEvent;
import com.tg.live.ui.module.voice.account.PhonePwdViewModel;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPassActivity extends BaseActivity {

    public static final String FORGET_USER_INFO_KEY = "FORGET_USER_INFO_KEY";

    private ActivityForgetPassBinding binding;
    private PhonePwdViewModel voiceViewModel;

    private boolean fromSecondSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityForgetPassBinding) bindingInflate(R.layout.activity_forget_pass);
        EventBus.getDefault().register(this);
        voiceViewModel = getViewModel(PhonePwdViewModel.class);
        // The FORGET_USER_INFO_KEY extra must be present, because getFromSecondSetting is called
        // on it right away.
        ForgetUserInfo forgetUserInfo = (ForgetUserInfo) getIntent().getSerializableExtra(FORGET_USER_INFO_KEY);
        fromSecondSetting = forgetUserInfo.getFromSecondSetting();
        binding.btnSubmit.setOnClickListener(view -> submit(forgetUserInfo, view));
        voiceViewModel.getResultLiveData().observe(this, this::onFinishRequested);
    }

    private void submit(ForgetUserInfo forgetUserInfo, View view) {
        if (!validatePhone() || !validatePasswords()) return;

        String vCode = binding.codeInput.getEditTxt();
        String newPhone = binding.phoneInput.getEditTxt();
        String newPass = binding.passwordInput.getEditTxt();
        // fromSecondSetting picks the identity: the logged-in user's idx and user name from
        // AppHolder, or the useridx and userid carried in the intent's ForgetUserInfo.
        if (fromSecondSetting) {
            String userName = AppHolder.getInstance().getUserInfo().getUserName();
            voiceViewModel.findBackPwd(String.valueOf(AppHolder.getInstance().getUserIdx()), userName, vCode, newPhone, newPass);
        } else {
            voiceViewModel.findBackPwd(String.valueOf(forgetUserInfo.getUseridx()), String.valueOf(forgetUserInfo.getUserid()), vCode, newPhone, newPass);
        }


    }

    /**
     * Only a true result finishes the screen; false leaves the form open so the user can retry.
     */
    private void onFinishRequested(Boolean requested) {
        if (requested) {
            finish();
        }
    }

    private boolean validatePhone() {
        String newPhone = binding.phoneInput.getEditTxt();
        // Accepts exactly 11 characters starting with "1": an 11-character string beginning with
        // "1" passes, while a 10-character one or one starting with "2" shows phone_format_error.
        if (newPhone.length() != 11 || !newPhone.startsWith("1")) {
            ToastUtils.showResToast(R.string.phone_format_error);
            return false;
        }

        String vCode = binding.codeInput.getEditTxt();
        // An empty code fails validation without any toast.
        if (TextUtils.isEmpty(vCode)) {
            return false;
        }

        return true;
    }

    private boolean validatePassword(String password) {
        if (password.contains(" ")) {
            ToastUtils.showResToast(R.string.contains_blank_tip);
            return false;
        }

        // A password for which TextFormatUtils.isLettersOrNumbers returns true on its trimmed form
        // is rejected with password_format_error.
        if (TextFormatUtils.isLettersOrNumbers(password.trim())) {
            ToastUtils.showResToast(R.string.password_format_error);
            return false;
        }

        return true;
    }

    private boolean validatePasswords() {
        String newPass = binding.passwordInput.getEditTxt();
        String newPassConfirm = binding.passwordConfirmInput.getEditTxt();

        // The && short-circuits, so the confirmation is checked only if the first password passes,
        // and at most one format toast appears.
        boolean validatePassword = validatePassword(newPass) && validatePassword(newPassConfirm);
        if (!validatePassword) return false;

        if (!newPass.equals(newPassConfirm)) {
            ToastUtils.showText(getString(R.string.password_different));
            return false;
        }

        return true;
    }

    /**
     * Delivered on the main thread; only emptiness is checked here, not the 11-digit rule that
     * submit applies, and the countdown starts before the verify request is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeEvent event) {
        String phone = binding.phoneInput.getEditTxt();
        if (!TextUtils.isEmpty(phone)) {
            binding.codeInput.startCountdown();
            voiceViewModel.verifyPhone(phone);
        } else {
            ToastUtils.showResToast(R.string.phone_format_error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String initTitle() {
        return "忘记密码";
    }
}
