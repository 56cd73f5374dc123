/*
 * Walks the user through a server-driven identity check in numbered steps kept in the step field.
 * It first fetches a user token, then submits step 0 with the user's id and that token. Each
 * response code decides what comes next: show up to three security questions (step 1), show a
 * second-password field (step 2), show a toast and close the activity, or post a PhoneAction
 * event. The next button checks the visible inputs and submits the current step. Every request
 * after the token reads the token stored on the shared UserInfo.
 */
package com.tg.live.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.textfield.TextInputLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.crypto.EncryptUtils;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.entity.PhoneAction;
import com.tg.live.entity.Response;
import com.tg.live.entity.SecurityResult;
import com.tg.live.entity.UserInfo;
import com.tg.live.net.UrlSalter;
import com.tg.live.util.JsonUtils;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.ToastUtils;

import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class SecurityVerifyFragment extends BaseFragment {

    public LinearLayout securityQuestionLayout;
    public EditText answerOneInput, answerTwoInput, answerThreeInput;
    public LinearLayout secondPasswordLayout;
    public EditText secondPasswordInput;
    public Button nextButton;
    private Activity activity;
    private TextInputLayout answer1Layout, answer2Layout, answer3Layout;
    private UserInfo userInfo;
    /**
     * 0 is the initial check, 1 the security answers and 2 the second password. The response
     * handler in submitStep sets it and onNextClick reads it.
     */
    private int step;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_security_verify, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = getActivity();
        // UserInfo is shared application state; the token that saveToken writes to it is read back
        // by submitStep.
        userInfo = ((AppHolder) (activity.getApplication())).userInfo;
        loadToken();
    }

    /**
     * Resets to step 0 and builds a query of userIdx, pType=1, userId and the MD5 of the password
     * passed through UrlSalter, then sends the whole query through UrlSalter as one "param" field.
     * On success saveToken carries on; on failure only a toast is shown and the flow stops.
     */
    public void loadToken() {
        step = 0;
        String query = "userIdx=" + userInfo.getIdx() + "&pType=1&userId=" + userInfo.getUserName() + "&password=" + UrlSalter.obfuscate(Md5Utils.md5(userInfo.getPassword()));
        RxHttp.postForm("ThirdApi/getUserToken.aspx")
                .setDomainToMobileIfAbsent()
                .add("param", UrlSalter.encodeAndObfuscate(query))
                .asResponse(Map.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::saveToken, SecurityVerifyFragment::showError);
    }

    /**
     * The response map must contain "userToken", or toString throws. The token has to be stored
     * before submitStep, because submitStep reads it as the key.
     */
    private void saveToken(Map map) throws Exception {
        userInfo.setToken(map.get("userToken").toString());
        submitStep(step);
    }

    private static void showError(Throwable throwable) throws Exception {
        ToastUtils.showText(throwable.getMessage());
    }

    private void initViews(View view) {
        securityQuestionLayout = view.findViewById(R.id.security_question_layout);
        secondPasswordLayout = view.findViewById(R.id.second_password_layout);
        answer1Layout = view.findViewById(R.id.answer1_layout);
        answer2Layout = view.findViewById(R.id.answer2_layout);
        answer3Layout = view.findViewById(R.id.answer3_layout);
        answerOneInput = view.findViewById(R.id.answerOne);
        answerTwoInput = view.findViewById(R.id.answerTwo);
        answerThreeInput = view.findViewById(R.id.answerThree);
        secondPasswordInput = view.findViewById(R.id.second_password);
        nextButton = view.findViewById(R.id.next_step);
        nextButton.setOnClickListener(this::onNextClick);
    }

    /**
     * Steps 0 and 1 share the answer check, so pressing next before the questions arrive still
     * submits step 1. Only layouts the server response made visible must be non-empty, and since
     * the test is equals(""), whitespace passes.
     */
    private void onNextClick(View view) {
        KeyboardUtils.hideKeyboard(activity);
        if (step == 0 || step == 1) {
            if (answer1Layout.getVisibility() == View.VISIBLE && answerOneInput.getText().toString().equals("")) {
                ToastUtils.showResToast(R.string.answer_null);
                return;
            }

            if (answer2Layout.getVisibility() == View.VISIBLE && answerTwoInput.getText().toString().equals("")) {
                ToastUtils.showResToast(R.string.answer_null);
                return;
            }

            if (answer3Layout.getVisibility() == View.VISIBLE && answerThreeInput.getText().toString().equals("")) {
                ToastUtils.showResToast(R.string.answer_null);
                return;
            }
            // Moves to step 1 locally. The step 2 check below cannot run in the same click,
            // because step becomes 2 only in a later response.
            step = 1;
            submitStep(step);
        }

        if (step == 2) {
            // Fewer than six characters is rejected locally and the field is cleared; "12345", for
            // example, never reaches the server.
            if (secondPasswordInput.getText().toString().length() < 6) {
                ToastUtils.showResToast(R.string.password_wrong);
                secondPasswordInput.setText("");
                return;
            }
            submitStep(step);
        }
    }

    /**
     * The parameter shadows the field: it picks which request to send, while the response handler
     * writes this.step to move the flow on. Returns at once if there is no UserInfo.
     */
    private void submitStep(int step) {
        if (userInfo == null) {
            return;
        }
        String userId = userInfo.getUserName();
        int userIdx = userInfo.getIdx();
        String key = userInfo.getToken();
        StringBuilder secondPwd;
        String param = "";

        // Each answer and each question text is encrypted on its own; the question texts come from
        // the layout hints set by the step 0 response. The whole query, with the token and user
        // index, is then encrypted again as a single param.
        if (step == 1) {
            param = EncryptUtils.encrypt("userId=" + userId + "&answerOne=" +
                    EncryptUtils.encrypt(answerOneInput.getText().toString())
                    + "&answerTwo=" + EncryptUtils.encrypt(answerTwoInput.getText().toString())
                    + "&answerThree=" + EncryptUtils.encrypt(answerThreeInput.getText().toString())
                    + "&questionOne=" + EncryptUtils.encrypt(String.valueOf(answer1Layout.getHint()))
                    + "&questionTwo=" + EncryptUtils.encrypt(String.valueOf(answer2Layout.getHint()))
                    + "&questionThree=" + EncryptUtils.encrypt(String.valueOf(answer3Layout.getHint()))
                    + "&key=" + key
                    + "&userIdx=" + userIdx);

        } else if (step == 2) {
            String pwd = EncryptUtils.encrypt(secondPasswordInput.getText().toString());
            // pads the encrypted password with two random digits
            secondPwd = new StringBuilder(pwd);
            Random random = new Random();
            // Inserting at index 5 first and then at index 2 pushes the first digit to index 6.
            // For example, "abcdefgh" with digits 3 and 7 becomes "ab7cde3fgh". The encrypted
            // string needs at least five characters, or insert throws.
            secondPwd.insert(5, random.nextInt(10));
            secondPwd.insert(2, random.nextInt(10));

            param = EncryptUtils.encrypt("userId=" + userId + "&userIdx=" + userIdx + "&secondPwd=" + secondPwd.toString() + "&key=" + key);
        }

        // setUrl overwrites this URL for each step. Step 0 sends plain fields, while steps 1 and 2
        // send only the encrypted param.
        RxHttp request = RxHttp.postForm("Api/PhoneBind/validEncrypted.aspx");
        switch (step) {
            case 0:
                request.setUrl("Api/PhoneBind/validEncrypted.aspx");
                request.add("userId", userId);
                request.add("key", key);
                request.add("userIdx", String.valueOf(userIdx));
                break;
            case 1:
                request.setUrl("Api/PhoneBind/validAnswer.aspx");
                request.add("param", param);
                break;
            case 2:
                request.setUrl("Api/PhoneBind/validSecondPwd.aspx");
                request.add("param", param);
                break;
            default:
                break;
        }
        request.setDomainToMobileIfAbsent().asClass(Response.class).as(RxLife.asOnMain(this)).subscribe(response -> {
            // The envelope's data field is parsed again as SecurityResult, and its state code
            // picks the next screen.
            SecurityResult result = JsonUtils.fromJson(response.getData(), SecurityResult.class);
            switch (result.getState().getCode()) {
                case "A00001":
                    //  密保问题
                    String question1 = result.getResults().getQuestion1();
                    String question2 = result.getResults().getQuestion2();
                    String question3 = result.getResults().getQuestion3();
                    // Only questions the server returned are shown. A hidden layout is skipped by
                    // the empty-answer check.
                    if (question1 != null) {
                        answer1Layout.setHint(question1);
                        answer1Layout.setVisibility(View.VISIBLE);
                    }

                    if (question2 != null) {
                        answer2Layout.setHint(question2);
                        answer2Layout.setVisibility(View.VISIBLE);
                    }
                    if (question3 != null) {
                        answer3Layout.setHint(question3);
                        answer3Layout.setVisibility(View.VISIBLE);
                    }
                    securityQuestionLayout.setVisibility(View.VISIBLE);
                    this.step = 1;
                    nextButton.setVisibility(View.VISIBLE);
                    break;
                case "A00009":
                    secondPasswordLayout.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    this.step = 2;
                    secondPasswordInput.setVisibility(View.VISIBLE);
                    this.nextButton.setVisibility(View.VISIBLE);
                    break;
                // These codes show the server's message and close the activity, which ends the
                // flow.
                case "A00005":
                case "A00011":
                case "A00012":
                case "A00002":
                case "A00004":
                case "A00003":
                    ToastUtils.showText(result.getState().getMsg());
                    activity.finish();
                    break;
                // These codes post a PhoneAction with action "bind" and step 0 for an EventBus
                // subscriber to handle. Codes not listed here do nothing.
                case "A00006":
                case "A00007":
                    PhoneAction event = new PhoneAction();
                    event.setAction("bind");
                    event.setStep(0);
                    EventBus.getDefault().post(event);
                    break;
            }

        });
    }

}
