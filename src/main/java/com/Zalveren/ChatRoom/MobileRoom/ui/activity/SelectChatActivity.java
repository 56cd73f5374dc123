/*
 * Shows the EnterInfo list passed under "room" in a grid. Tapping an item returns that item in the
 * "user" extra with result code 1. The home/up button returns result code 2 with an empty intent,
 * so the caller can tell a choice from a back-out.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.Zalveren.ChatRoom.MobileRoom.model.EnterInfo;
import com.Zalveren.ChatRoom.MobileRoom.ui.adapter.ChatSelectAdapter;
import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.ui.activity.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class SelectChatActivity extends BaseActivity {

    private List<EnterInfo> roomList;

    @Override
    public String getActivityTitle() {
        return getString(R.string.selectChat);
    }

    @Override
    public void initView() {
        setContentView(R.layout.ac_select_chat);
        initData();
        initGridView();
    }

    private void initData() {
        Intent intent = getIntent();
        // Unchecked cast: the extra has to be a Serializable List of EnterInfo, for example an
        // ArrayList.
        roomList = (List<EnterInfo>) intent.getSerializableExtra("room");
    }

    private void initGridView() {
        GridView gridViewChat = (GridView) findViewById(R.id.gridView_chat);
        gridViewChat.setAdapter(new ChatSelectAdapter(this, roomList));
        gridViewChat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The cast to Serializable fails at runtime unless the EnterInfo instance
                // implements Serializable.
                intent.putExtra("user", (Serializable) roomList.get(position));
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Result code 2 marks leaving without a choice, as opposed to 1 for a selection.
                setResult(2, new Intent());
                finish();
                break;
        }
        // The superclass still gets the event after finishing, including for items other than
        // home.
        return super.onOptionsItemSelected(item);
    }
}
