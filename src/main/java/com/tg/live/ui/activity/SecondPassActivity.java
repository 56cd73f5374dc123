/*
 * Lets the logged-in user set a second password after verifying their phone with a code. The phone
 * field is filled from the stored user info and made non-editable. A CodeEvent from EventBus
 * starts the code field's countdown and calls verifyPhone on PhonePwdViewModel. Submitting checks
 * the phone, the code and both password fields, then hands the account, code, phone and password
 * to the view model. A true result from the view model's LiveData closes the screen.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.SecondPassBinding;
import com.tg.live.entity.event.CodeEvent;
import com.tg.live.ui.module.voice.account.PhonePwdViewModel;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondPassActivity extends BaseActivity {
    private PhonePwdViewModel viewModel;
    private SecondPassBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (SecondPassBinding) bindingInflate(R.layout.activity_second_pass);
        binding.phoneInput.setText(AppHolder.getInstance().getUserInfo().getAllPhoneNum());
        // TYPE_NULL turns off keyboard input, so the phone number stays as loaded.
        binding.phoneInput.getEditTextView().setInputType(InputType.TYPE_NULL);
        EventBus.getDefault().register(this);
        viewModel = getViewModel(PhonePwdViewModel.class);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        viewModel.getResultLiveData().observe(this, this::onPasswordSet);
    }

    private void onSubmitClick(View view) {
        // With short-circuit &&, a bad phone or an empty code stops here before any password check
        // or password toast.
        if (checkPhone() && checkPasswordsMatch()) {
            String account = AppHolder.getInstance().getUserInfo().getUserName();
            String code = binding.codeInput.getEditTxt();
            String phone = binding.phoneInput.getEditTxt();
            String password = binding.passwordInput.getEditTxt();
            viewModel.setSecondPwd(account, code, phone, password);
        }
    }

    private void onPasswordSet(Boolean success) {
        // A false result keeps the screen open and shows no message from this class.
        if (success) {
            finish();
        }
    }

    private boolean checkPhone(){
        String mobile = binding.phoneInput.getEditTxt();
        // Accepts only text of exactly 11 characters beginning with "1". A valid phone with an
        // empty code field then fails without a toast.
        if (mobile.length() != 11 || !mobile.startsWith("1")) {
            ToastUtils.showResToast(R.string.phone_format_error);
            return false;
        }
        return !TextUtils.isEmpty(binding.codeInput.getEditTxt());
    }

    private boolean checkPassword(String new_pwd) {
        boolean passed = true;
        // A space anywhere fails first. Otherwise the trimmed text goes to
        // TextFormatUtils.isLettersOrNumbers, and a true result rejects it with
        // password_format_error.
        if (new_pwd.contains(" ")) {
            ToastUtils.showResToast(R.string.contains_blank_tip);
            passed = false;
        } else if (TextFormatUtils.isLettersOrNumbers(new_pwd.trim())) {
            ToastUtils.showResToast(R.string.password_format_error);
            passed = false;
        }
        return passed;
    }

    private boolean checkPasswordsMatch() {
        String pwdNew = binding.passwordInput.getEditTxt();
        String pwdRepeat = binding.passwordConfirmInput.getEditTxt();
        // The second field's format is checked only if the first passes. Two valid passwords that
        // differ fail without a toast.
        if (checkPassword(pwdNew) && checkPassword(pwdRepeat)) {
            if (!pwdNew.equals(pwdRepeat)) {
                return false;
            }
        }else {
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeEvent event) {
        // This checks only that the phone is not empty, not the 11-character rule that submit
        // applies.
        String mobile = binding.phoneInput.getEditTxt();
        if (!TextUtils.isEmpty(mobile)) {
            binding.codeInput.startCountdown();
            viewModel.verifyPhone(mobile);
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
        return "设置二级密码";
    }

}
