/*
 * Shows the accounts handed over by the launching Intent as a list and offers a register action in
 * the action bar. onCreate must fill phoneUsers before showNotification runs, because initAdapter
 * gives that same list to the adapter.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.KeyValuePair;
import com.Zalveren.ChatRoom.ui.adapter.AccountListAdapter2;

import java.util.ArrayList;
import java.util.List;

public class PhoneLoginActivity extends BaseActivity {
    ListView listView;
    private List phoneUsers = new ArrayList();

    @Override
    protected void onCreate(final Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_phonelogin);
        // The "phone_user" extra is read as a serialized Object[]; each element must be a
        // KeyValuePair or the cast below throws ClassCastException.
        final Object[] arr = (Object[]) getIntent().getSerializableExtra("phone_user");
        for (final Object tt : arr) {

            final KeyValuePair kp = (KeyValuePair) tt;
            phoneUsers.add(kp);
        }

        showNotification();
    }


    private void showNotification() {
        listView = (ListView) findViewById(R.id.account_table);
        initAdapter();

        isAppInForeground();
    }

    private void isAppInForeground() {
        // Row taps go to PhoneLoginItemClickListener, which is given this activity.
        listView.setOnItemClickListener(new PhoneLoginItemClickListener(this));

    }

    private void initAdapter() {

        AccountListAdapter2 localAccountListAdapter = new AccountListAdapter2(this,
                phoneUsers);
        this.listView.setAdapter(localAccountListAdapter);

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu paramMenu) {
        final MenuItem localMenuItem1 = paramMenu.add(0, R.id.action_register, 0, getString(R.string.menu_register));
        // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the register item stays in the action bar
        // instead of the overflow.
        MenuItemCompat.setShowAsAction(localMenuItem1, 2);
        return super.onCreateOptionsMenu(paramMenu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem paramMenuItem) {
        switch (paramMenuItem.getItemId()) {
            default:
                break;
            case R.id.action_register: {
                final Intent i = new Intent();
                i.setClass(this, RegisterActivity.class);
                // RegisterActivity gets come_from 3; after starting it the switch still ends in
                // the superclass handler.
                i.putExtra("come_from", 3);
                startActivity(i);
            }

        }

        return super.onOptionsItemSelected(paramMenuItem);
    }
}
