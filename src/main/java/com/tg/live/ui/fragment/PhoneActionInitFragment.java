/*
 * Checks the typed phone number, asks the server to send it a verification code and, once that
 * request succeeds, posts a step-1 PhoneAction on the event bus with the number and the action
 * this page was opened for. The request parameters are joined into one query-style string and
 * RSA-encrypted before sending; the response text itself is not read.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.base.BaseFragment;
import com.tg.live.crypto.RsaUtil;
import com.tg.live.entity.PhoneAction;
import com.tg.live.util.InputEnableWatcher;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * First step of phone registration or binding: takes the phone number, asks the server to send it
 * a code and posts a PhoneAction for step 1 with the number.
 */
public class PhoneActionInitFragment extends BaseFragment implements View.OnClickListener {

    private EditText phoneInput;
    /**
     * Taken from the phone_action argument and passed on unchanged in the posted PhoneAction; null
     * if no arguments were given.
     */
    private String action;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_step1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        phoneInput = view.findViewById(R.id.phone);
        TextView next = view.findViewById(R.id.next);
        next.setOnClickListener(this);
        phoneInput.addTextChangedListener(new InputEnableWatcher(phoneInput, null, next));
        if (getArguments() != null) {
            action = getArguments().getString("phone_action");
        }
    }

    @Override
    public void onClick(View v) {
        // Trimmed so surrounding spaces neither fail the format check nor reach the request.
        String phone = phoneInput.getText().toString().trim();
        // A badly formed number stops here with a toast and no request.
        if (!TextFormatUtils.isPhoneNumber(phone)) {
            ToastUtils.showResToast(R.string.phone_format_error);
            return;
        }
        // The same encrypted form as the code step's resend: pType 2 sends a code to the number.
        String param = "userIdx=-1&userId=" + null + "&level=-1&number=" + phone + "&code=" + null + "&pType=2";
        // Java string concatenation writes the null values as the text null, so userId and code go
        // out literally as null; the whole string is encrypted with the inline public key and sent
        // as a single param field, and any successful response counts as the code being sent.
        addDisposables(RxHttp.postForm("Api/PhoneBind/VerifyPhone.aspx").setDomainToMobileIfAbsent()
                .add("param", RsaUtil.encrypt(param, RsaUtil.getPublicKey("<RSAKeyValue><Modulus>oH9sd5tNPvHlxheTDO6la4PNDIkjK+O8H09InH5dzi5o7z33R0uRvga0+uSeohjzLj5tfoObhw2yC38tTRQ8IKB3TY1AT0q0QweSVZkYRmWRjkEwz7wZPL4S6osu8N4Q3Kmynmg7M9ZtbkyJ+2dgWARP4zU8tOdbKqoFb35D5ik=</Modulus><Exponent>AQAB</Exponent></RSAKeyValue>")))
                .asString()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(msg -> onCodeSent(phone), throwable -> ToastUtils.showText(throwable.getMessage())));
    }

    /**
     * Runs only after the code request succeeded; any subscriber to PhoneAction on the bus
     * receives step 1 with this number and action.
     */
    private void onCodeSent(String phone) {
        PhoneAction phoneAction = new PhoneAction();
        phoneAction.setAction(action);
        phoneAction.setPhone(phone);
        phoneAction.setStep(1);
        EventBus.getDefault().post(phoneAction);
    }
}
