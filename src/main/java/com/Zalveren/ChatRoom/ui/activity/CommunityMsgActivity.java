/*
 * Lists the newest message of each message type for the current user, read from the local
 * ChatDatabase, and opens a type's messages on item click. The user id is stored in a static field
 * that CommunityMsgContentActivity reads for its own queries, so that screen uses whatever id was
 * last set here.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.database.ChatDatabase;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.ui.adapter.UserListAdapter3;
import com.Zalveren.ChatRoom.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityMsgActivity extends BaseActivity {

    private List msgs;
    ListView msgList;
    private UserListAdapter3 msgAdapter = null;

    /**
     * This is static because CommunityMsgContentActivity reads it for its own queries. It holds
     * the logged-in id, or -1 when no one is logged in.
     */
    public static long currentUserId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_msg_activity);
        actionBar.setTitle(getString(2131492934));
        UserStatus userStatus = (UserStatus) getApplication();
        // The login dialog does not stop the screen: loading continues with the id -1.
        if (!userStatus.isLoggedIn) {
            AppUtils.showLoginRequiredDialog(this,getString(R.string.old_login_required));
        }

        msgList = (ListView) findViewById(R.id.community_msg_list);
        if(userStatus.isLoggedIn){
            currentUserId = userStatus.userSession.getId();
        } else {
            currentUserId = -1;
        }

        msgs = loadMessages(currentUserId);

        if (msgs != null && !msgs.isEmpty()) {
            msgAdapter = new UserListAdapter3(this, msgs);
            msgList.setAdapter(msgAdapter);
        } else {
            Toast.makeText(this, getString(R.string.old_no_data), Toast.LENGTH_SHORT).show();
        }

        setListeners();
    }

    private void setListeners() {
        msgList.setOnItemClickListener(new CommunityMsgItemClickListener(this));
    }

    /**
     * Opens the database, reads inside a transaction, then commits and closes before returning, so
     * no connection is kept between calls; onCreate handles both a null and an empty result.
     */
    private List loadMessages(long userId) {
        ChatDatabase db = ChatDatabase.getInstance(this);
        db.open();
        db.beginTransaction();
        ArrayList list = db.getLatestMessagePerType(userId);
        db.commitTransaction();
        db.close();
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the list is read again on first display and
        // on every return. Unlike onCreate, it sets the adapter even for an empty list and shows
        // no toast.
        if(msgList != null){
            msgs = loadMessages(currentUserId);
            msgAdapter = new UserListAdapter3(this, msgs);
            msgList.setAdapter(msgAdapter);
        }
    }
}
