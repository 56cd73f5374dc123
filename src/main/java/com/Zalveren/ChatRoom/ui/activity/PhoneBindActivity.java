/*
 * Runs a phone-binding flow as fragments swapped into R.id.container. It starts on a
 * SecurityQuestionFragment, moves to a PhoneNumberFragment through showCodeStep, and then to a
 * PhoneVerifyFragment through showBackgroundNotification, which passes on the user and the trimmed
 * number from the number step. The flow ends in finishWithResult or cancelBind. When the
 * isFromRoom extra is true, each starts ChatRoomActivity with a bindRes extra. Otherwise each sets
 * an activity result.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.UserDetail;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.ui.fragment.PhoneNumberFragment;
import com.Zalveren.ChatRoom.ui.fragment.PhoneVerifyFragment;
import com.Zalveren.ChatRoom.ui.fragment.SecurityQuestionFragment;
import com.Zalveren.ChatRoom.util.AppUtils;
import com.Zalveren.ChatRoom.util.Logger;
import com.Zalveren.ChatRoom.util.ToastUtils;

public class PhoneBindActivity extends BaseActivity {
    private static String TAG = "PhoneBindActivity";
    private FragmentManager fragmentManager;

    /**
     * Read from the "user" extra and forwarded to the verify step; stays null when the intent has
     * no extras.
     */
    public UserDetail user = null;

    /**
     * The field names do not match their types: codeFragment holds the number-entry step,
     * passwordFragment the verify step and phoneFragment the security question step.
     */
    public PhoneNumberFragment codeFragment;
    public PhoneVerifyFragment passwordFragment;
    public SecurityQuestionFragment phoneFragment;

    /**
     * Chooses how the outcome is reported; false when the intent has no extras.
     */
    private boolean isFromRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);
        // Left blank until a step calls setTitleText, which here only the number step does.
        actionBar.setTitle("");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (UserDetail) bundle.getSerializable("user");
            isFromRoom = bundle.getBoolean("isFromRoom", false);
        }

        // Fragments are added only on first creation; on recreation the FragmentManager restores
        // the fragment that was in the container, so adding another would put a second one there,
        // and the fragment fields stay null.
        if (savedInstanceState == null) {
            initFragments();
        } else {
            fragmentManager = getSupportFragmentManager();
        }
    }

    private void initFragments() {
        showPhoneFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up is treated as a cancel, with the keyboard hidden first; super is still called
            // with the same item.
            case android.R.id.home:
                AppUtils.hideSoftInput(this);
                cancelBind();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Not added to the back stack, so Back from the number step does not return to the security
     * question step.
     */
    private void showCodeFragment() {
        setTitleText(getString(R.string.bind_phone_step1));
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        codeFragment = new PhoneNumberFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, codeFragment);
        transaction.commit();
    }

    private void showPhoneFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        phoneFragment = new SecurityQuestionFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, phoneFragment);
        transaction.commit();
    }

    /**
     * Needs codeFragment set and its view created, since phoneInput is read here; input "  12345 "
     * is passed on as "12345".
     */
    private PhoneVerifyFragment createPasswordFragment() {
        String number = codeFragment.phoneInput.getEditableText().toString().trim();
        PhoneVerifyFragment fragment = new PhoneVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putString("number", number);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * codeFragment is re-read from the container because after recreation the field is null while
     * the restored fragment is shown. This step is added to the back stack, so Back returns to
     * number entry.
     */
    public void showBackgroundNotification() {
        Fragment current = fragmentManager.findFragmentById(R.id.container);
        if (current instanceof PhoneNumberFragment) {
            codeFragment = (PhoneNumberFragment) current;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        passwordFragment = createPasswordFragment();
        transaction.replace(R.id.container, passwordFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Success sends bindRes -1 to ChatRoomActivity, while cancelBind sends 0, so the two outcomes
     * differ only in that value.
     */
    public void finishWithResult() {
        if (isFromRoom) {
            Intent intent = new Intent(this, ChatRoomActivity.class);
            intent.setAction(UserStatus.bindPhoneAction);
            Bundle bundle = new Bundle();
            bundle.putInt("bindRes", -1);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    public void cancelBind() {
        Logger.d(TAG, "bindPhoneCanceled.isFromRoom-->" + isFromRoom);
        if (isFromRoom) {
            Intent intent = new Intent(this, ChatRoomActivity.class);
            intent.setAction(UserStatus.bindPhoneAction);
            Bundle bundle = new Bundle();
            bundle.putInt("bindRes", 0);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    public void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    public void setTitleText(String title) {
        actionBar.setTitle(title);
    }

    public void showCodeStep() {
        showCodeFragment();
    }
}
