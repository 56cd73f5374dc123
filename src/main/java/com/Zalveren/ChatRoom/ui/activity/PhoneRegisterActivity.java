/*
 * Runs a two-step phone sign-up: the user first enters the code sent to phoneNum, then a password
 * and a gender. step decides which of the two submit() performs; it starts at 0, and only
 * handleMessage moves it to 1, when the code check replies "1". Both steps run as background tasks
 * given this.handler, and handleMessage reads their replies as what 1 (code check) and what 2
 * (registration JSON). A CodeCountDownTimer starts in onCreate and on every resend and is
 * cancelled in onDestroy, while setResendState switches the resend button between its waiting and
 * ready looks.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.net.task.RegisterTask;
import com.Zalveren.ChatRoom.net.task.ValidateCodeTask;
import com.Zalveren.ChatRoom.util.AppUtils;
import com.Zalveren.ChatRoom.util.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneRegisterActivity extends BaseActivity implements View.OnClickListener {
    private Button resendButton;
    private Button sendCodeButton;
    private EditText verifyCodeEdit;
    private EditText confirmEdit;
    private TextView labelView;
    private TextView phoneHintView;
    private LinearLayout stepOneLayout;
    private LinearLayout stepTwoLayout;
    private Button maleButton;
    private Button femaleButton;
    private ImageView maleCheck;
    private ImageView femaleCheck;
    EditText passwordEdit;
    TextView errorView;
    private CountDownTimer countDownTimer;
    // 用来确认注册收性别
    private String gender = "1";
    /**
     * 60000 ms (60 s) in total with a 1000 ms tick are the values given to every
     * CodeCountDownTimer built in startCountDown.
     */
    private final long countDownMillis = 60000L;
    private final long tickMillis = 1000L;
    String phoneNum;

    private RegisterTask registerTask;
    private ValidateCodeTask sendCodeTask;
    /**
     * Only handleMessage moves it to 1, and only showPhoneInfo in onCreate sets it to 0.
     */
    private int step;// 注册步骤，默认第一步

    public void onCreate(final Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_phoneregister);

        if (this.actionBar != null) {
            this.actionBar.setTitle(getString(R.string.title_register));
        }
        phoneNum = getIntent().getStringExtra("phonenum");

        // findViews must run before the other setup calls, because each of them dereferences the
        // view fields it fills.
        findViews();
        showPhoneInfo();
        isAppInForeground();
        startCountDown();
    }

    private void isAppInForeground() {
        this.sendCodeButton.setOnClickListener(this);
        this.maleButton.setOnClickListener(this);
        this.femaleButton.setOnClickListener(this);
        this.resendButton.setOnClickListener(this);
        // Both password fields get text watchers, and only passwordEdit also gets a focus
        // listener.
        this.passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        this.passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        this.confirmEdit.addTextChangedListener(new ConfirmTextWatcher(this));
    }

    private void showPhoneInfo() {
        this.labelView.setText(getString(R.string.inputPhoneNum) + ":");
        // codeSentTo is a format string, and phoneNum fills its argument.
        this.phoneHintView.setText(getString(R.string.codeSentTo, phoneNum));
        this.stepOneLayout.setVisibility(View.VISIBLE);
        this.step = 0;
    }


    private void findViews() {
        this.sendCodeButton = (Button) findViewById(R.id.btnsend);
        this.resendButton = (Button) findViewById(R.id.btnresend);
        this.maleButton = (Button) findViewById(R.id.btn_male);
        this.femaleButton = (Button) findViewById(R.id.btn_female);
        this.verifyCodeEdit = (EditText) findViewById(R.id.editcode);
        this.passwordEdit = (EditText) findViewById(R.id.new_password);
        this.confirmEdit = (EditText) findViewById(R.id.confirm_password);
        this.labelView = (TextView) findViewById(R.id.txt);
        this.phoneHintView = (TextView) findViewById(R.id.phonenum);
        this.errorView = (TextView) findViewById(R.id.error);
        this.stepOneLayout = ((LinearLayout) findViewById(R.id.layout1));
        this.stepTwoLayout = ((LinearLayout) findViewById(R.id.layout2));
        this.maleCheck = (ImageView) findViewById(R.id.male_selected);
        this.femaleCheck = (ImageView) findViewById(R.id.female_selected);
    }

    public void onClick(final View paramView) {
        // Any id other than the four buttons is ignored.
        switch (paramView.getId()) {
            default:
                return;
            case R.id.btn_male:
                selectMale();
                return;
            case R.id.btn_female:
                selectFemale();
                return;
            case R.id.btnresend:
                showNotification();
                return;
            case R.id.btnsend:
                submit();
                return;
        }
    }

    private void selectFemale() {
        this.gender = "0";
        // The chosen button gets the pink background and the other button is cleared.
        this.maleButton.setBackgroundColor(Color.TRANSPARENT);
        this.femaleButton.setBackgroundResource(R.drawable.pink_btn);
        this.femaleCheck.setVisibility(View.VISIBLE);
        this.maleCheck.setVisibility(View.INVISIBLE);
    }

    private void selectMale() {
        this.gender = "1";
        this.femaleButton.setBackgroundColor(Color.TRANSPARENT);
        this.maleButton.setBackgroundResource(R.drawable.pink_btn);
        this.maleCheck.setVisibility(View.VISIBLE);
        this.femaleCheck.setVisibility(View.INVISIBLE);
    }

    /**
     * Only one branch runs per call, because step changes only in handleMessage, which this method
     * does not call, so a step-0 submit can never fall into the step-1 block.
     */
    private void submit() {
        String str;
        if (this.step == 0) {
            AppUtils.hideSoftInput(this);
            str = this.verifyCodeEdit.getText().toString();
            // A code check that is still running is cancelled before a new one starts; an
            // AsyncTask can be executed only once, so a fresh ValidateCodeTask is built on every
            // submit.
            if ((this.sendCodeTask != null) && (this.sendCodeTask.getStatus() == AsyncTask.Status.RUNNING)) {
                this.sendCodeTask.cancel(true);
            }
            this.sendCodeTask = new ValidateCodeTask(this, this.handler, this.phoneNum, str);
            Void[] arrayOfVoid = new Void[0];
            this.sendCodeTask.execute(arrayOfVoid);
        }
        if (this.step == 1) {
            str = this.passwordEdit.getText().toString();
            // Mismatch is tested before length, so "abc12" typed twice shows
            // register_password_short, while "abc123" and "abc124" show register_password_error
            // even though both are long enough.
            if (!str.equals(this.confirmEdit.getText().toString())) {
                this.errorView.setText(getString(R.string.register_password_error));
            } else if (str.length() < 6) {
                this.errorView.setText(getString(R.string.register_password_short));
            } else {
                // Only the password goes through Uri.encode; phoneNum, gender ("1" by default, "0"
                // after selectFemale) and the pkey from DensityUtil are appended as they are.
                String query = "?ptype=2&phonenum=" + this.phoneNum + "&pwd=" + Uri.encode(str) + "&usex=" + this.gender + "&pkey=" + DensityUtil.getPkey(this);
                this.registerTask = new RegisterTask(this.handler);
                String[] arrayOfString1 = new String[]{query};
                this.registerTask.execute(arrayOfString1);
            }
        }

    }

    @Override
    protected void handleMessage(final Message paramMessage) {
        super.handleMessage(paramMessage);
        Object content = paramMessage.obj;
        // A what-1 reply with a null obj is dropped without feedback; the string "1" advances to
        // step two, and any other text shows the send_fally toast and leaves step at 0.
        if (paramMessage.what == 1) {
            String result;
            if (content != null) {
                result = content.toString();
                if (result.equals("1")) {
                    this.stepOneLayout.setVisibility(View.GONE);
                    this.stepTwoLayout.setVisibility(View.VISIBLE);
                    this.step = 1;
                } else {
                    Toast.makeText(this, getString(R.string.send_fally), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (paramMessage.what == 2) {
            // A what-2 reply must be a JSON object with an int "status": 0 opens
            // RegisterResultActivity with the raw JSON and closes this screen, and any other
            // status shows the "msg" value in errorView.
            String result = (String) content;
            try {
                JSONObject json = new JSONObject(result);
                if (json.getInt("status") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, RegisterResultActivity.class);
                    intent.putExtra("result", result);
                    startActivity(intent);
                    finish();
                } else {
                    this.errorView.setText(json.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorView.setText(getString(R.string.connect_fail));
            }
        }
    }

    /**
     * Resend disables the button at once, starts SendCodeTask2 on a new thread and restarts the
     * countdown.
     */
    public void showNotification() {
        this.resendButton.setEnabled(false);
        new Thread(new SendCodeTask2(this)).start();
        startCountDown();
    }

    private void startCountDown() {
        // Cancelling first keeps a single live timer, so a resend before the previous countdown
        // ends does not leave two timers running.
        cancelCountDown();

        this.countDownTimer = new CodeCountDownTimer(this, countDownMillis, tickMillis);
        this.countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy so it cannot tick into this finished
        // activity's views.
        cancelCountDown();
        super.onDestroy();
    }

    final void cancelCountDown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            // Nulling the field makes repeated calls harmless, for example from startCountDown and
            // later from onDestroy.
            this.countDownTimer = null;
        }
    }

    /**
     * disable true shows the disabled look, with count_down_resend formatted by seconds; false
     * restores the enabled look and the plain resend label. The method only restyles the button,
     * so the caller decides which state applies.
     */
    final void setResendState(boolean disable, long seconds) {
        if (disable) {
            this.resendButton.setEnabled(false);
            this.resendButton.setBackgroundResource(R.drawable.btn_disable);
            this.resendButton.setTextColor(getResources().getColor(R.color.btn_sendcode_disable));
            this.resendButton.setText(getString(R.string.count_down_resend, seconds));
        } else {
            this.resendButton.setEnabled(true);
            this.resendButton.setBackgroundResource(R.drawable.btn_resend);
            this.resendButton.setTextColor(getResources().getColor(R.color.white));
            this.resendButton.setText(R.string.resend);
        }
    }
}
