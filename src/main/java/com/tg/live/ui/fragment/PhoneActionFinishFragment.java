/*
 * Sends the finished phone registration and, on success, logs the new account in and closes the
 * host activity. The phone, code and password come from the fragment arguments; the only input
 * taken here is the sex choice, read when the next button is tapped.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.PhoneBindResponse;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.ToastUtils;

/**
 * Last step of phone registration: the number, code and password of the earlier steps plus the
 * chosen sex go to the register page; on success the new account logs in and the page closes.
 */
public class PhoneActionFinishFragment extends BaseFragment implements View.OnClickListener {

    private RadioGroup sexGroup;
    /**
     * These three are set from the arguments and stay null if none were given.
     */
    private String phone;
    private String captcha;
    private String password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_step3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        sexGroup = view.findViewById(R.id.sex_group);
        view.findViewById(R.id.next).setOnClickListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            phone = arguments.getString("phone");
            captcha = arguments.getString("captcha");
            password = arguments.getString("password");
            ((TextView) view.findViewById(R.id.phone_num)).setText(TextFormatUtils.formatPhoneNumber(phone));
        }
    }

    /**
     * Only a checked female button gives 0; male, or no choice at all (checked id -1), gives 1.
     */
    @Override
    public void onClick(View v) {
        // usex: 1 male, 0 female.
        int sex = sexGroup.getCheckedRadioButtonId() == R.id.btn_female ? 0 : 1;
        // ptype 2 is sent as is; the request is disposed with the fragment, and a failure shows
        // the error's message as a toast.
        addDisposables(RxHttp.postForm(ApiUrls.registerPath).setDomainToMobileIfAbsent()
                .add("ptype", 2)
                .add("phonenum", phone)
                .add("code", captcha)
                .add("pwd", password)
                .add("usex", sex)
                .asClass(PhoneBindResponse.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(this::onRegistered, throwable -> ToastUtils.showText(throwable.getMessage())));
    }

    private void onRegistered(PhoneBindResponse response) {
        // The server's message is shown whether or not the call succeeded; only success with an
        // attached activity goes on to log in.
        ToastUtils.showText(response.getMsg());
        if (response.isSuccess() && getActivity() != null) {
            // Logs in with the same phone and password just registered, then finishes the activity
            // that hosts the registration steps.
            new LoginHelper(getActivity()).login2(new LoginInfo(0, phone, password));
            getActivity().finish();
        }
    }
}
