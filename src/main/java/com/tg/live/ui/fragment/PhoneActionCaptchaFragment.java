/*
 * Handles the code-entry step of a phone flow: it shows the phone number from the arguments, takes
 * the SMS code and runs a resend countdown. The "phone_action" argument picks the mode. In
 * "register" mode the step also asks for a password of at least 6 characters and sends an
 * encrypted verify request, and success posts a PhoneAction with step 2. Any other action hides
 * the password field and verifies with the current user's details; success marks the user's phone
 * as bound, notifies the socket and EventBus, and finishes the activity. The countdown blocks
 * resends through countingDown and is cancelled on success and on detach.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.textfield.TextInputLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.crypto.RsaUtil;
import com.tg.live.entity.PhoneAction;
import com.tg.live.entity.PhoneBindResponse;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventBindPhone;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.util.CountdownHelper;
import com.tg.live.util.InputEnableWatcher;
import com.tg.live.util.SpaceInputFilter;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.ToastUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class PhoneActionCaptchaFragment extends BaseFragment implements View.OnClickListener {

    private EditText captchaInput;
    private TextView resendButton;
    private CountdownHelper countdown;
    /**
     * Mirrors the countdown state so that onClick ignores resend taps while the timer runs.
     */
    private boolean countingDown;
    private String phone;
    private String action;

    private TextInputLayout passwordLayout;
    private EditText passwordInput;
    /**
     * The password field is refreshed by the register watchers; passwordValid holds the result of
     * the last validatePassword run and is false until the first one.
     */
    private String password;
    private boolean passwordValid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_step2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView phoneNum = view.findViewById(R.id.phone_num);
        captchaInput = view.findViewById(R.id.captcha);
        resendButton = view.findViewById(R.id.resend);
        TextView next = view.findViewById(R.id.next);

        passwordLayout = view.findViewById(R.id.password_layout);
        passwordInput = view.findViewById(R.id.password);

        resendButton.setOnClickListener(this);
        next.setOnClickListener(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            action = arguments.getString("phone_action");
            phone = arguments.getString("phone");
            phoneNum.setText(TextFormatUtils.formatPhoneNumber(phone));

            if (action.equals("register")) {
                // In register mode, whenever either watcher fires onInputReady, the password text
                // is reloaded and checked again.
                captchaInput.addTextChangedListener(new InputEnableWatcher(captchaInput, passwordInput, next) {
                    @Override
                    public void onInputReady() {
                        password = passwordInput.getText().toString();
                        validatePassword();
                    }
                });
                // With a cap of 15 characters here and the minimum of 6 in validatePassword, an
                // accepted password is 6 to 15 characters long.
                passwordInput.setFilters(new InputFilter[]{new SpaceInputFilter(), new InputFilter.LengthFilter(15)});
                passwordInput.addTextChangedListener(new InputEnableWatcher(captchaInput, passwordInput, next) {

                    @Override
                    public void onInputReady() {
                        password = passwordInput.getText().toString();
                        validatePassword();
                    }
                });

            } else {
                passwordInput.setVisibility(View.GONE);
                next.setText(R.string.bind_phone);
                // Bind mode passes null for the second input, so only the captcha field is given
                // to the watcher.
                captchaInput.addTextChangedListener(new InputEnableWatcher(captchaInput, null, next));
            }
        }
        // A timer left from an earlier view of this fragment is cancelled first, so two timers
        // never update the same button.
        if (countdown != null) {
            countdown.cancelTimer();
        }
        countdown = new CountdownHelper() {
            @Override
            public void onCountdownUpdate(boolean isCountdown, long second) {
                countingDown = isCountdown;
                // While counting, the button is disabled and shows the remaining seconds; when the
                // count ends, it is enabled again with the finished text.
                if (isCountdown) {
                    resendButton.setEnabled(false);
                    resendButton.setText(getString(R.string.resend, second));
                } else {
                    resendButton.setEnabled(true);
                    resendButton.setText(R.string.resend_finish);
                }
            }
        };
        countdown.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the timer so that it no longer updates views once the fragment leaves its
        // activity.
        countdown.cancelTimer();
    }

    private void validatePassword() {
        // A null password passes this check; for example, "abc12" (5 characters) sets the error
        // and makes passwordValid false, while "abc123" clears the error and its space.
        if (password != null && password.length() < 6) {
            passwordValid = false;
            passwordLayout.setError(getString(R.string.password_length_tip));
        } else {
            passwordLayout.setError(null);
            passwordLayout.setErrorEnabled(false);
            passwordValid = true;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                if (action.equals("register")) {
                    if (passwordValid) {
                        // A password containing a space is rejected before the format check. When
                        // isLettersOrNumbers returns true for the trimmed text, a format error is
                        // shown and no request is sent.
                        if (password.contains(" ")){
                            ToastUtils.showResToast(R.string.contains_blank_tip);
                            return;
                        }
                        if (TextFormatUtils.isLettersOrNumbers(password.trim())) {
                            ToastUtils.showResToast(R.string.password_format_error);
                            return;
                        }
                        // Concatenating null produces the text "null". Phone 5550100 with code
                        // 1234 gives
                        // "userIdx=-1&userId=null&level=-1&number=5550100&code=1234&pType=4",
                        // which is encrypted with RsaUtil and sent as the single form field
                        // "param".
                        String param = "userIdx=-1&userId=" + null + "&level=-1&number="
                                + phone + "&code=" + captchaInput.getText().toString()
                                + "&pType=4";
                        // A failed response is turned into an IOException by map, so it reaches
                        // onRegisterError. RxLife ties the subscription to this fragment's
                        // lifecycle, and addDisposables keeps track of it.
                        addDisposables(RxHttp.postForm("Api/PhoneBind/VerifyPhone.aspx").setDomainToMobileIfAbsent()
                                .add("param", RsaUtil.encrypt(param, RsaUtil.getPublicKey("<RSAKeyValue><Modulus>oH9sd5tNPvHlxheTDO6la4PNDIkjK+O8H09InH5dzi5o7z33R0uRvga0+uSeohjzLj5tfoObhw2yC38tTRQ8IKB3TY1AT0q0QweSVZkYRmWRjkEwz7wZPL4S6osu8N4Q3Kmynmg7M9ZtbkyJ+2dgWARP4zU8tOdbKqoFb35D5ik=</Modulus><Exponent>AQAB</Exponent></RSAKeyValue>")))
                                .asClass(PhoneBindResponse.class)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .map(PhoneActionCaptchaFragment::checkRegisterResponse)
                                .as(RxLife.asOnMain(this))
                                .subscribe(this::onRegisterSuccess, PhoneActionCaptchaFragment::onRegisterError));

                    } else {
                        // Runs the check again so that tapping next shows the length error.
                        validatePassword();
                    }
                } else {
                    String captchaCode = captchaInput.getText().toString();
                    // The code is checked locally first, so an empty or over-long code never
                    // reaches the server.
                    if (!validateCaptcha(captchaCode)) {
                        return;
                    }
                    UserInfo userInfo = AppHolder.getInstance().getUserInfo();
                    // The bind request sends plain query parameters with pType 3 and the user's
                    // token as "key", unlike the encrypted register form.
                    addDisposables(RxHttp.get("Api/PhoneBind/VerifyPhone.aspx").setDomainToMobileIfAbsent()
                            .add("userIdx", userInfo.getIdx())
                            .add("userId", userInfo.getUserName())
                            .add("level", userInfo.getLevel())
                            .add("number", phone)
                            .add("code", captchaCode)
                            .add("pType", 3)
                            .add("key", userInfo.getToken())
                            .asClass(PhoneBindResponse.class)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .map(PhoneActionCaptchaFragment::checkBindResponse)
                            .as(RxLife.<String>asOnMain(this))
                            .subscribe(o -> onBindSuccess(userInfo, o), PhoneActionCaptchaFragment::onBindError));
                }
                break;
            case R.id.resend:
                // Resend taps are ignored until the countdown reports it has finished.
                if (!countingDown) {
                    resendCaptcha();
                }
                break;
        }
    }

    /**
     * A successful response passes its message on; a failed one turns the message into an
     * IOException so that the subscriber's error path handles it.
     */
    private static String checkRegisterResponse(PhoneBindResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new IOException(response.getMsg());
        }
        return response.getMsg();
    }

    /**
     * Stops the timer and hands the phone, code and password to the next step through a step-2
     * PhoneAction.
     */
    private void onRegisterSuccess(String msg) throws Exception {
        countdown.cancelTimer();
        PhoneAction phoneAction = new PhoneAction();
        phoneAction.setPhone(phone);
        phoneAction.setAction("register");
        phoneAction.setCaptcha(captchaInput.getText().toString());
        phoneAction.setPassword(password);
        phoneAction.setStep(2);
        EventBus.getDefault().post(phoneAction);
    }

    /**
     * Every error, whether a server refusal or a network failure, shows the same wrong-code toast,
     * and the error's message is not shown.
     */
    private static void onRegisterError(Throwable throwable) throws Exception {
        ToastUtils.showResToast(R.string.wrong_captcha);
    }

    /**
     * Same rule as checkRegisterResponse, and its thrown message becomes the toast in onBindError.
     */
    private static String checkBindResponse(PhoneBindResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new IOException(response.getMsg());
        }
        return response.getMsg();
    }

    /**
     * The shared UserInfo is updated in place first; the socket message goes out before the
     * EventBindPhone post, and the activity finishes last.
     */
    private void onBindSuccess(UserInfo userInfo, String msg) throws Exception {
        ToastUtils.showText(msg);
        countdown.cancelTimer();
        EventBindPhone eventBindPhone = new EventBindPhone();
        userInfo.setPhoneVerification(true);
        userInfo.setAllPhoneNum(phone);
        eventBindPhone.setPhone(phone);
        eventBindPhone.setBindPhone(true);
        BaseSocket.getInstance().sendMsg(130021, 3, AppHolder.getInstance().getUserIdx());
        EventBus.getDefault().post(eventBindPhone);
        getActivity().finish();
    }

    /**
     * For a refused bind, this shows the server message carried by the IOException from
     * checkBindResponse.
     */
    private static void onBindError(Throwable throwable) throws Exception {
        ToastUtils.showText(throwable.getMessage());
    }

    /**
     * Accepts codes of 1 to 8 characters: null or longer than 8 shows code_format_err, for example
     * "123456789", and an empty code shows code_format_zero.
     */
    private boolean validateCaptcha(String captchaCode) {
        if (captchaCode == null || captchaCode.length() > 8) {
            ToastUtils.showResToast(R.string.code_format_err);
            return false;
        }
        if (captchaCode.length() == 0) {
            ToastUtils.showResToast(R.string.code_format_zero);
            return false;
        }
        return true;
    }

    /**
     * Same encrypted form as registration, but with pType 2 and the literal text "null" for the
     * code, since no code has been entered yet.
     */
    private void resendCaptcha() {
        String param = "userIdx=-1&userId=" + null + "&level=-1&number="
                + phone + "&code=" + null
                + "&pType=2";
        addDisposables(RxHttp.postForm("Api/PhoneBind/VerifyPhone.aspx").setDomainToMobileIfAbsent()
                .add("param", RsaUtil.encrypt(param, RsaUtil.getPublicKey("<RSAKeyValue><Modulus>oH9sd5tNPvHlxheTDO6la4PNDIkjK+O8H09InH5dzi5o7z33R0uRvga0+uSeohjzLj5tfoObhw2yC38tTRQ8IKB3TY1AT0q0QweSVZkYRmWRjkEwz7wZPL4S6osu8N4Q3Kmynmg7M9ZtbkyJ+2dgWARP4zU8tOdbKqoFb35D5ik=</Modulus><Exponent>AQAB</Exponent></RSAKeyValue>")))
                .asString()
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onResendSuccess((String) o);
                    }

                    public void onResendSuccess(String msg) {
                        ToastUtils.showResToast(R.string.resend_success);
                        countdown.start();
                    }
                }, PhoneActionCaptchaFragment::onResendError));
    }

    /**
     * A failed resend shows the error's message and leaves the countdown as it was.
     */
    private static void onResendError(Throwable throwable) throws Exception {
        ToastUtils.showText(throwable.getMessage());
    }
}
