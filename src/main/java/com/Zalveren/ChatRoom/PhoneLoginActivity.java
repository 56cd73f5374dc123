/*
 * Lists the phone accounts passed in the "phoneuser" extra and wires the list and both buttons to
 * their listeners. The extra must be an array whose every element is a PhoneUser. If it is
 * missing, its length throws NullPointerException; any other element type throws
 * ClassCastException.
 */
package com.Zalveren.ChatRoom;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.dorraro.adapter.PhoneUserAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhoneLoginActivity extends BaseActivity {
  Button cancelButton;
  ListView phoneListView;
  private Button confirmButton;
  private PhoneUserAdapter phoneAdapter;
  /**
   * Raw list, filled once in onCreate and shared with the adapter, which shows its items in order.
   */
  private List phoneUsers = new ArrayList();

  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.phone_login_activity);
    Object[] arrayOfObject = (Object[])getIntent().getSerializableExtra("phoneuser");
    for (int i = 0; i < arrayOfObject.length; i++)
      this.phoneUsers.add((PhoneUser)arrayOfObject[i]);
    this.phoneListView = ((ListView)findViewById(2131296838));
    this.confirmButton = ((Button)findViewById(2131296836));
    this.cancelButton = ((Button)findViewById(2131296837));
    this.phoneAdapter = new PhoneUserAdapter(this, this.phoneUsers);
    this.phoneListView.setAdapter(this.phoneAdapter);
    this.cancelButton.setOnClickListener(new PhoneLoginCancelListener(this));
    this.confirmButton.setOnClickListener(new PhoneLoginConfirmListener(this));
    this.phoneListView.setOnItemClickListener(new PhoneUserItemClickListener(this));
  }
}
