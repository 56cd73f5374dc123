/*
 * Registers a new account in one of two modes, email or phone, switched by two tabs that swap
 * panels. onCreate binds the views, draws the first captcha and the tappable agreement text, then
 * attaches click listeners, input filters and watchers. On submit the fields are checked in a
 * fixed order, and the first failure is shown in hintText. A phone form that passes goes to
 * RegisterTask, whose reply reaches handleMessage: status 0 opens RegisterResultActivity, and any
 * other status shows the server message and schedules a delayed runnable.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.net.task.RegisterTask;
import com.Zalveren.ChatRoom.ui.view.LoadingDialog;
import com.Zalveren.ChatRoom.util.AppUtils;
import com.Zalveren.ChatRoom.util.CaptchaGenerator;
import com.Zalveren.ChatRoom.util.DensityUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as usex, with "1" (the default) from selectMale and "0" from selectFemale.
     */
    private String gender = "1";
    /**
     * Email mode checks this field, not the text of emailInput.
     */
    String email;
    /**
     * Sent as the userid parameter in phone mode.
     */
    String userId;

    private ImageView captchaImage;
    private Button submitButton;
    private Button maleButton;
    private Button femaleButton;
    private ImageView femaleIcon;
    private ImageView maleIcon;
    private TextView refreshCaptchaText;
    TextView hintText;
    EditText usernameInput;
    EditText passwordInput;
    private EditText confirmPasswordInput;
    private EditText captchaInput;
    private TextView agreementText;
    private EditText emailInput;
    private LinearLayout emailPanel;
    private TextView emailTab;
    private TextView phoneTab;
    private LinearLayout phonePanel;

    private LoadingDialog loadingDialog;
    /**
     * 0 is email mode and 1 is phone mode, so the int default starts the screen in email mode.
     */
    int registerMode;
    /**
     * Taken from DensityUtil.getImei and sent as pkey.
     */
    private String deviceKey;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        if (this.actionBar != null) {
            this.actionBar.setTitle(getString(R.string.string_register));
        }
        
        if (this.loadingDialog == null) {
            this.loadingDialog = LoadingDialog.create(this);
        }
        
        // Set up here, but shown only when a request starts.
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setMessage(getString(R.string.string_doing));
        
        // The views must be bound before the next two calls use them.
        showNotification();
        isAppInForeground();
        bindListeners();
    }

    private void showNotification() {
        this.submitButton = ((Button) findViewById(R.id.btn_submit));
        this.maleButton = ((Button) findViewById(R.id.btn_male));
        this.femaleButton = ((Button) findViewById(R.id.btn_female));
        this.maleIcon = ((ImageView) findViewById(R.id.iv_male));
        this.femaleIcon = ((ImageView) findViewById(R.id.iv_female));
        this.agreementText = ((TextView) findViewById(R.id.textView_agreement));
        this.emailTab = ((TextView) findViewById(R.id.tab_email));
        this.phoneTab = ((TextView) findViewById(R.id.tab_phone));
        this.emailInput = ((EditText) findViewById(R.id.et_email));
        this.hintText = ((TextView) findViewById(R.id.tv_hint));
        this.refreshCaptchaText = ((TextView) findViewById(R.id.textView_changeCaptcha));
        this.usernameInput = ((EditText) findViewById(R.id.et_userid));
        this.passwordInput = ((EditText) findViewById(R.id.et_password));
        this.confirmPasswordInput = ((EditText) findViewById(R.id.et_password_confirm));
        this.captchaInput = ((EditText) findViewById(R.id.et_captcha));
        this.captchaImage = ((ImageView) findViewById(R.id.iv_captcha));

        this.emailPanel = ((LinearLayout) findViewById(R.id.ll_email));
        this.phonePanel = ((LinearLayout) findViewById(R.id.ll_phone));
    }

    private void isAppInForeground() {
        this.deviceKey = DensityUtil.getImei(this);

        String clauseText = getString(R.string.string_agreement);
        // The link span runs from the first 《 to the end of the text, so the agreement string must
        // contain that character.
        int index = clauseText.indexOf("《");
        this.refreshCaptcha();
        
        SpannableString spannableString = new SpannableString(clauseText);
        spannableString.setSpan(new RegisterClauseSpan(this), index,
                spannableString.length(), 33);

        this.agreementText.setText(spannableString);
        // LinkMovementMethod makes the clickable span respond to taps.
        this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    /**
     * Each call makes a new pair of filters: one that blocks spaces and one that caps the length.
     */
    private InputFilter[] buildInputFilters(int maxLength) {
        return new InputFilter[] { new NoSpaceInputFilter(this),
                new InputFilter.LengthFilter(maxLength) };
    }
 
    private void bindListeners() {
        this.submitButton.setOnClickListener(this);
        this.maleButton.setOnClickListener(this);
        this.femaleButton.setOnClickListener(this);

        this.emailTab.setOnClickListener(this);
        this.phoneTab.setOnClickListener(this);

        this.captchaImage.setOnClickListener(this);
        this.refreshCaptchaText.setOnClickListener(this);

        // Caps are 12 for the username, 15 for both password fields and 4 for the captcha;
        // submitRegistration adds the minimum lengths.
        this.usernameInput.setFilters(this.buildInputFilters(12));
        this.passwordInput.setFilters(this.buildInputFilters(15));
        this.confirmPasswordInput.setFilters(this.buildInputFilters(15));
        this.captchaInput.setFilters(this.buildInputFilters(4));
        
        this.emailInput.addTextChangedListener(new EmailTextWatcher(this));

        this.usernameInput.setOnFocusChangeListener(new UserIdFocusListener(
                this));
        this.usernameInput.addTextChangedListener(new UsernameWatcher(this));

        this.passwordInput
                .setOnFocusChangeListener(new PasswordFocusListener2(this));
        this.passwordInput.addTextChangedListener(new PasswordWatcher(this));

        this.confirmPasswordInput.addTextChangedListener(new ConfirmPasswordWatcher(
                this));

        this.captchaInput.addTextChangedListener(new CaptchaWatcher(this));
    }

    /**
     * The captcha image and the change text both redraw the captcha.
     */
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_submit:
            this.submitRegistration();
            return;
        case R.id.iv_captcha:
        	this.refreshCaptcha();
        	return;
        case R.id.tab_email:
            this.selectEmailMode();
            return;
        case R.id.tab_phone:
            this.selectPhoneMode();
            return;
        case R.id.textView_changeCaptcha:
            this.refreshCaptcha();
            return;
        case R.id.btn_male:
            this.selectMale();
            return;
        case R.id.btn_female:
            this.selectFemale();
            return;
        default:
            return;
        }
    }

    private void selectFemale() {
        this.gender = "0";
        this.maleButton.setBackgroundColor(Color.TRANSPARENT);
        this.femaleButton.setBackgroundResource(R.drawable.bg_register_selector);
        this.femaleIcon.setVisibility(View.VISIBLE);
        this.maleIcon.setVisibility(View.INVISIBLE);
    }

    private void selectMale() {
        this.gender = "1";
        this.femaleButton.setBackgroundColor(Color.TRANSPARENT);
        this.maleButton.setBackgroundResource(R.drawable.bg_register_selector);
        this.maleIcon.setVisibility(View.VISIBLE);
        this.femaleIcon.setVisibility(View.INVISIBLE);
    }
    
    /**
     * At submit, the typed captcha is compared with getCaptchaCode of this same shared generator.
     */
    private void refreshCaptcha() {
    	captchaImage.setImageBitmap(CaptchaGenerator.getInstance()
                .getCaptchaBitmap());
    }

    /**
     * Acts only when the mode actually changes. Switching to phone also redraws the captcha and
     * clears any previous hint.
     */
    private void selectPhoneMode() {
        if (this.registerMode != 1) {
            this.registerMode = 1;
            this.emailTab.setTextColor(getResources().getColor(R.color.login_label_color));
            this.emailTab.setBackgroundResource(R.drawable.login_tab_bg);
            this.phoneTab.setTextColor(getResources().getColor(R.color.white));
            this.phoneTab.setBackgroundResource(R.drawable.login_tab_pre_bg);

            refreshCaptcha();

            this.emailPanel.setVisibility(View.GONE);
            this.phonePanel.setVisibility(View.VISIBLE);
            this.hintText.setText("");
        }
    }

    /**
     * Unlike the switch to phone mode, this leaves the captcha as it was.
     */
    private void selectEmailMode() {
        if (this.registerMode != 0) {
            this.registerMode = 0;
            this.emailTab.setTextColor(getResources().getColor(R.color.white));
            this.emailTab.setBackgroundResource(R.drawable.login_tab_pre_bg);
            this.phoneTab.setTextColor(getResources().getColor(R.color.login_label_color));
            this.phoneTab.setBackgroundResource(R.drawable.login_tab_bg);

            this.emailPanel.setVisibility(View.VISIBLE);
            this.phonePanel.setVisibility(View.GONE);
            this.hintText.setText("");
        }
    }

    private void submitRegistration() {
        AppUtils.hideSoftInput(this);
        
        // Email mode only checks that the address is present and well formed before it starts
        // VerifyPhoneTask.
        if (this.registerMode == 0) {
            if (TextUtils.isEmpty(this.email)) {
                this.hintText.setText(getString(R.string.string_register_email_null));
            } else if (!DensityUtil.isValidEmail(this.email)) {
                this.hintText.setText(getString(R.string.string_login_hint_email));
            } else {
            	this.loadingDialog.show();
                new VerifyPhoneTask(this).execute(new Void[0]);
            }
        } else if (this.registerMode == 1) {
            String username = this.usernameInput.getText().toString();
            // A username needs at least 5 characters and must pass isValidUsername; the input
            // filter caps it at 12.
            if ((username.length() < 5)
                    || (!DensityUtil.isValidUsername(username))) {
                this.hintText.setText(getString(R.string.string_login_hint_userId));
                return;
            }

            String password = this.passwordInput.getText().toString();
            String confirmPassword = this.confirmPasswordInput.getText()
                    .toString();
            // The typed captcha is lowercased with the default locale before the comparison.
            String captcha = this.captchaInput.getText().toString()
                    .toLowerCase(Locale.getDefault());

            // Checks stop at the first failure, in this order: length 6 to 15, not digits only,
            // confirmation equal, captcha equal. For example, "123456" passes the length check but
            // fails the digits-only check.
            if ((password.length() < 6) || (password.length() > 15)) {
                this.hintText
                        .setText(getString(R.string.string_password_hint));
                return;
            } else if (DensityUtil.isNumericOnly(password)) {
                this.hintText.setText(getString(R.string.string_register_same));
                return;
            } else if (!password.equals(confirmPassword)) {
                this.hintText.setText(getString(R.string.string_register_equal));
                return;
            } else if (!captcha.equals(CaptchaGenerator.getInstance()
                    .getCaptchaCode())) {
                this.hintText
                        .setText(getString(R.string.string_register_error));
                return;
            } else {
                String requestParams = null;
                try {
                    // Only the password is URL-encoded; userId, deviceKey and gender are appended
                    // as they are.
                    requestParams = "?ptype=1" + "&userid=" + this.userId + "&pwd="
                            + URLEncoder.encode(password, "UTF-8")
                            + "&pkey=" + this.deviceKey
                            + "&usex=" + this.gender;
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this catch is not
                    // expected to run.
                    e.printStackTrace();
                }

                this.loadingDialog.show();
                // The task reports back through the activity's handler, which delivers the reply
                // to handleMessage.
                new RegisterTask(this.handler).execute(new String[] { requestParams });
            }
        }
    }
 
    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);
        // Only what == 2 is handled here; any other message reaches only the superclass.
        if (message.what == 2) {
            dismissLoading();
            String response = (String) message.obj;
            try {
                JSONObject jsonObject = new JSONObject(response);
                // On status 0, the same response text is parsed again with Gson into
                // RegisterResult and passed on, and this screen finishes.
                if (jsonObject.getInt("status") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, RegisterResultActivity.class);
                    intent.putExtra("register_result", new com.google.gson.Gson().fromJson(response, com.Zalveren.ChatRoom.entity.RegisterResult.class));
                    startActivity(intent);
                    finish();
                } else {
                    // Any other status shows the server's msg field.
                    this.hintText.setText(jsonObject.getString("msg"));
                    scheduleRetry();
                }
            } catch (JSONException e) {
                // This catches a reply that is not JSON or lacks status or msg, and shows a
                // generic error.
                e.printStackTrace();
                this.hintText
                        .setText(getString(R.string.string_request_error));
                scheduleRetry();
            }
        }
    }
    
    private void scheduleRetry() {
    	// Posts ClearPhoneTextRunnable on the handler to run after 2400 ms.
    	handler.postDelayed(new ClearPhoneTextRunnable(this), 2400);
    }
    
    final void dismissLoading() {
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
            this.loadingDialog.dismiss();
        }
    }

    protected void onDestroy() {
        // Dismissing the dialog first keeps its window from outliving the activity.
        dismissLoading();
        super.onDestroy();
    }
    
}
