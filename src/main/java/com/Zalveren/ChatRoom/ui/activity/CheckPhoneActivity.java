/*
 * Confirms a phone number by code. onCreate reads the number and a list of users from the
 * launching intent, binds the two buttons and starts a resend countdown. The result of a check
 * arrives later as a message through handleMessage. A result of "1" forwards the same user list to
 * PhoneLoginActivity and closes this screen; any other result only shows a toast, so the user can
 * try again.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.KeyValuePair;
import com.Zalveren.ChatRoom.net.task.ValidateCodeTask;

import java.util.ArrayList;
import java.util.List;

public class CheckPhoneActivity extends BaseActivity {
    
    EditText codeEdit;
    Button submitButton;
    private Button resendButton;
    String phoneNum;
    String pendingCode;
    ValidateCodeTask requestTask;
    private List phoneUsers = new ArrayList();
    CountDownTimer countDown;
    
    /**
     * Built in the constructor so it exists before onCreate starts it and onDestroy cancels it;
     * 60000 ms with 1000 ms ticks gives about sixty one-second ticks.
     */
    public CheckPhoneActivity() {
        countDown = new ResendCountdownTimer(this, 60000L, 1000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_phone_activity);
        actionBar.setTitle(getString(R.string.old_check_phone_title));
        phoneNum = getIntent().getStringExtra("phone_num");
        // The extra must be an array whose elements are all KeyValuePair; any other element makes
        // the cast in the loop throw.
        Object phoneUserArray[] = (Object[])getIntent().getSerializableExtra("phone_user");
        int i = phoneUserArray.length;
        for (int j = 0; j < i; j++) {
            Object obj = phoneUserArray[j];
            KeyValuePair phoneUser = (KeyValuePair)obj;
            phoneUsers.add(phoneUser);
        }

        findViews();
        setListeners();
        countDown.start();
    }

    private void setListeners() {
        submitButton.setOnClickListener(new SendCodeClickListener(this));
        resendButton.setOnClickListener(new SubmitPhoneClickListener(this));
    }

    private void findViews() {
        codeEdit = (EditText)findViewById(R.id.check_code_edit);
        submitButton = (Button)findViewById(R.id.check_submit_button);
        resendButton = (Button)findViewById(R.id.check_resend_button);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only messages with what == 1 and a non-null obj count as a check result; every message
        // still reaches the base class first.
        if (msg.what != 1) {
            return;
        }
        Object obj = msg.obj;
        if (obj == null) {
            return;
        }
        if (obj.toString().equals("1")) {
            Intent intent = new Intent();
            intent.setClass(this, PhoneLoginActivity.class);
            intent.putExtra("phone_user", phoneUsers.toArray());
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, getString(R.string.old_check_code_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        countDown.cancel();
        super.onDestroy();
    }

}
