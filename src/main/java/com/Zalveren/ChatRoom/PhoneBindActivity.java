/*
 * Runs the two-step phone binding: a BindPhoneFragment for the number, then a
 * BindPhoneResultFragment for the code. Extras "user" and "isFromRoom" decide where the outcome
 * goes. Either result goes back to ChatRoom as a "bindRes" extra on a fresh intent, or to the
 * caller as the activity result. The fragments call showBindFragment, onBindSuccess,
 * onBindCanceled and showBindToast. PhoneBindBackListener and PhoneBindBackStackListener use the
 * back stack depth to tell which step is showing.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import chatroom.show.ChatRoom;

import com.Global.UserStatus;
import com.dorraro.model.UserInfo;
import com.dorraro.util.Logger;
import com.dorraro.util.ToastUtil;

public class PhoneBindActivity extends FragmentActivity {
  static String TAG = "PhoneBindActivity";
  /**
   * The code step, set only once showBindFragment has run; null until then.
   */
  public BindPhoneResultFragment bindFragment;
  private Button backButton;
  private FragmentManager fragmentManager;
  private boolean isFromRoom;
  /**
   * Despite its name, this holds the first, number-entry step, created in onCreate.
   */
  public BindPhoneFragment resultFragment;
  public TextView titleView;
  public UserInfo user = null;

  /**
   * Reads the trimmed number from the first step's input, so that fragment's view must exist. It
   * passes the number and the user to the code step as arguments.
   */
  public final void showBindFragment() {
    FragmentTransaction localFragmentTransaction = this.fragmentManager.beginTransaction();
    String str = this.resultFragment.numberInput.getEditableText().toString().trim();
    BindPhoneResultFragment localBindPhoneResultFragment = new BindPhoneResultFragment();
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("user", this.user);
    localBundle.putString("number", str);
    localBindPhoneResultFragment.setArguments(localBundle);
    this.bindFragment = localBindPhoneResultFragment;
    localFragmentTransaction.replace(R.id.phone_bind_container, this.bindFragment);
    // Putting the code step on the back stack makes the depth 1, so back pops to the number step
    // and the title switches.
    localFragmentTransaction.addToBackStack(null);
    localFragmentTransaction.commit();
  }

  /**
   * -1 and 0 match Activity.RESULT_OK and RESULT_CANCELED, sent either as "bindRes" to ChatRoom or
   * as this activity's result.
   */
  public final void onBindSuccess() {
    Logger.info(TAG, "bindPhoneSuccess.isFromRoom-->" + this.isFromRoom);
    if (this.isFromRoom) {
      Intent localIntent = new Intent(this, ChatRoom.class);
      localIntent.setAction(UserStatus.bindPhoneAction);
      Bundle localBundle = new Bundle();
      localBundle.putInt("bindRes", -1);
      localIntent.putExtras(localBundle);
      startActivity(localIntent);
    } else {
      // When not started from a room, the caller only learns the outcome if it started this
      // activity for a result.
      setResult(-1);
    }
    finish();
  }

  public final void onBindCanceled() {
    Logger.info(TAG, "bindPhoneCanceled.isFromRoom-->" + this.isFromRoom);
    if (this.isFromRoom) {
      Intent localIntent = new Intent(this, ChatRoom.class);
      localIntent.setAction(UserStatus.bindPhoneAction);
      Bundle localBundle = new Bundle();
      localBundle.putInt("bindRes", 0);
      localIntent.putExtras(localBundle);
      startActivity(localIntent);
    } else {
      setResult(0);
    }
    finish();
  }

  public final void showBindToast() {
    ToastUtil.showToast(this, R.string.phone_bind_failed);
  }

  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    super.setContentView(R.layout.phone_bind_activity);
    Bundle localBundle = getIntent().getExtras();
    // With no extras, user stays null and isFromRoom false, so the outcome goes back through
    // setResult.
    if (localBundle != null) {
      this.user = ((UserInfo)localBundle.getSerializable("user"));
      this.isFromRoom = localBundle.getBoolean("isFromRoom", false);
    }
    this.titleView = ((TextView)super.findViewById(R.id.phone_bind_title));
    this.backButton = ((Button)super.findViewById(R.id.phone_bind_back));
    this.titleView.setText(R.string.phone_bind_title);
    if (this.fragmentManager == null)
      this.fragmentManager = super.getSupportFragmentManager();
    this.resultFragment = new BindPhoneFragment();
    FragmentTransaction localFragmentTransaction = this.fragmentManager.beginTransaction();
    localFragmentTransaction.replace(R.id.phone_bind_container, this.resultFragment);
    // The first step is not added to the back stack, so a depth of 0 means the number step is
    // showing.
    localFragmentTransaction.commit();
    this.backButton.setOnClickListener(new PhoneBindBackListener(this));
    this.fragmentManager.addOnBackStackChangedListener(new PhoneBindBackStackListener(this));
  }

  protected void onDestroy() {
    super.onDestroy();
    Logger.info(TAG, "PhoneBindActivity.onDestroy");
  }

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  protected void onPause() {
    super.onPause();
  }

  protected void onResume() {
    super.onResume();
  }

  protected void onStart() {
    super.onStart();
  }
}
