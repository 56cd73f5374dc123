/*
 * Shows a dialog-style activity without a title bar. It inflates its layout, looks up a confirm
 * button, a remember check box and a cancel view by numeric id, and hands each one to a listener
 * built with this activity. The public prefs field is never assigned here, so whatever reads it
 * must set it first.
 */
package com.Zalveren.ChatRoom;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

public class MyDialogActivity extends BaseActivity {
  public SharedPreferences prefs;
  CheckBox rememberCheckBox;
  private View cancelView;
  private Button confirmButton;

  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    // The window feature is requested before setContentView because the platform throws if a
    // feature is requested after content has been added.
    super.requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.setContentView(R.layout.my_dialog_activity);
    this.confirmButton = ((Button)super.findViewById(2131296438));
    this.rememberCheckBox = ((CheckBox)super.findViewById(2131296437));
    this.cancelView = super.findViewById(2131296436);
    this.rememberCheckBox.setOnCheckedChangeListener(new RememberCheckedListener(this));
    this.confirmButton.setOnClickListener(new MyDialogConfirmListener(this));
    this.cancelView.setOnClickListener(new MyDialogCancelListener(this));
  }
}
