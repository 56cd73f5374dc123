/*
 * Shows the messages of one type for the user whose id CommunityMsgActivity last stored, and marks
 * them read in the same database transaction as the read. The type comes in a bundle extra. The
 * list is queried again in onResume, so returning to the screen also marks newly arrived messages
 * read.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.database.ChatDatabase;
import com.Zalveren.ChatRoom.ui.adapter.RecordListAdapter;
import com.Zalveren.ChatRoom.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityMsgContentActivity extends BaseActivity {
    private ListView contentList;
    private int msgType;
    private RecordListAdapter contentAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_msg_content_activity);
        Bundle bundle = this.getIntent().getBundleExtra("message_type");
        if (bundle != null) {
            // The type arrives as a long and is narrowed to int; for example 3L becomes 3, while
            // values outside the int range lose their high bits.
            msgType = Long.valueOf(bundle.getLong("type")).intValue();
            contentList = (ListView) findViewById(R.id.community_msg_content_list);
            loadContent(msgType);
        }
    }

    private void loadContent(int msgType) {
        actionBar.setTitle(AppUtils.getMessageTypeName(msgType));
        List list = queryMessages(msgType);
        if (list != null && !list.isEmpty()) {
            contentAdapter = new RecordListAdapter(this, list);
            contentList.setAdapter(contentAdapter);
        } else {
            Toast.makeText(this, getString(R.string.old_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    private List queryMessages(int msgType) {
        ChatDatabase db = ChatDatabase.getInstance(this);
        db.open();
        db.beginTransaction();
        long userId = CommunityMsgActivity.currentUserId;
        ArrayList list = db.getMessages(userId,msgType,10);
        // Runs after the read and before the commit, so the rows just returned are fetched before
        // they are marked read.
        db.markMessagesRead(userId, msgType);
        db.commitTransaction();
        db.close();
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        List list = queryMessages(msgType);
        contentAdapter = new RecordListAdapter(this, list);
        contentList.setAdapter(contentAdapter);
    }
}
