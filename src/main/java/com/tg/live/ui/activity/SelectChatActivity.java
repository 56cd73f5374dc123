/*
 * Shows the users of a room in a four-column grid with a name filter, and returns the picked user
 * to the caller through setResult. The "room_user_list" extra sets mode. In mode 1 a tap opens a
 * user card dialog, and that dialog's callbacks return the user. In any other mode a tap returns
 * the user at once. readExtras keeps two lists: allRooms, a copy of the passed users that the
 * shown code never changes after filling, and rooms, the shown list, which the filter empties and
 * refills from allRooms.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.textfield.TextInputEditText;
import com.tg.live.AppHolder;
import com.tg.live.listener.SimpleTextWatcher;
import com.tg.live.listener.UserActionListener;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.adapter.RoomUserAdapter;
import com.tg.live.ui.fragment.UserDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class SelectChatActivity
        extends BaseActivity
        implements UserActionListener {
    /**
     * Used by the dialog callbacks. A direct tap returns the plain code 1, and the back and home
     * paths return 2.
     */
    public static final int RESULT_CHAT_USER = 100;
    public static final int RESULT_CANCEL = 101;
    public static final int RESULT_CHOSEN_USER = 102;
    private TextInputEditText searchInput;
    private int mode;
    private boolean isVoice;
    private int anchorId;
    private List<RoomUser> rooms;
    private List<RoomUser> allRooms;
    private RoomUserAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any other setup, so the title and the tap handler see the chosen mode.
        mode = getIntent().getIntExtra("room_user_list", 0);
        setContentView(R.layout.ac_select_chat);
        readExtras();
        setupRecycler();
        setupSearch();

    }

    @Override
    public String initTitle() {
        return mode == 1 ?
                getString(R.string.selectUser) :
                getString(R.string.selectChat);
    }

    private void readExtras() {
        // The "room" extra must be present. The list is reordered below and later rewritten by the
        // filter.
        rooms = (List<RoomUser>) getIntent().getSerializableExtra("room");
        anchorId = getIntent().getIntExtra("watch_anchor_id", 0);
        isVoice = getIntent().getBooleanExtra("voice_isvoice", false);
        // Filled before the reordering, so allRooms keeps the order as received. After any filter
        // edit the current user is no longer pinned to the top.
        allRooms = new ArrayList<>();
        allRooms.clear();
        allRooms.addAll(rooms);
        int selfId = AppHolder.getInstance().userInfo.getIdx();
        RoomUser user = null;
        // Every entry whose idx equals the current user's is removed, and the last match is put
        // back at index 0. Example: [A, me, B] becomes [me, A, B].
        ListIterator<RoomUser> iter = rooms.listIterator();
        // Move the current user to the top of the list
        while (iter.hasNext()) {
            RoomUser room = iter.next();
            if (room.getIdx() == selfId) {
                iter.remove();
                user = room;
            }
        }
        if (user != null) {
            rooms.add(0, user);
        }
    }

    private void setupRecycler() {
        RecyclerView recyclerView = findViewById(R.id.rv_chat);
        // rooms is handed to the adapter and is later cleared and refilled in place rather than
        // reassigned.
        adapter = new RoomUserAdapter(this, rooms, anchorId);
        recyclerView.setAdapter(adapter);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter.setOnUserClickListener(new RoomUserAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(View view, RoomUser selectUser) {
                // A null user is ignored. Mode 1 opens the card; otherwise the user is returned
                // with result code 1 and the screen closes.
                if (selectUser == null) {
                    return;
                }
                if (mode == 1) {
                    showUserCard(selectUser);
                } else {
                    Intent data = new Intent();
                    data.putExtra("user", selectUser);
                    setResult(1, data);
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button, like back, returns result code 2. In mode 1 it also sets
        // voice_close_input to true.
        if (item.getItemId() == android.R.id.home) {
            Intent data = new Intent();
            if (mode == 1)
                data.putExtra("voice_close_input", true);
            setResult(2, data);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        if (mode == 1)
            data.putExtra("voice_close_input", true);
        setResult(2, data);
        finish();
    }

    private void setupSearch() {
        searchInput = findViewById(R.id.username);
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = searchInput.getText().toString();
                rooms.clear();
                // Each edit rebuilds rooms from allRooms. An empty filter matches every name and
                // restores the full list in its received order.
                filterUsers(text);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void filterUsers(String filter) {
        int total = allRooms.size();
        for (int i = 0; i < total; i++) {
            // Case-insensitive substring match on the nickname. Example: the filter "an" keeps
            // "Anna" and "Dan" but drops "Bob".
            if (allRooms.get(i).getNickname().toLowerCase().
                    contains(filter.toLowerCase()))
                rooms.add(allRooms.get(i));
        }
    }

    public void showUserCard(RoomUser user) {
        UserDialogFragment dialog = new UserDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_idx", user.getIdx());
        bundle.putInt("chat_card", 1);
        // For voice rooms the dialog gets two extra flags; chat_card is 1 on this path either way.
        if (isVoice) {
            bundle.putBoolean("voice_isvoice", true);
            bundle.putBoolean("voice_selectchat", true);
        }
        bundle.putSerializable("dialog_user", user);
        dialog.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "dialog_user_fragment");
        ft.commitAllowingStateLoss();

        dialog.setListener(this);
    }

    /**
     * Each dialog callback closes the screen with its own code: selecting returns
     * RESULT_CHAT_USER, choosing returns RESULT_CHOSEN_USER and cancelling returns RESULT_CANCEL.
     */
    @Override
    public void onUserSelected(RoomUser selectedTopUser) {
        Intent i = new Intent();
        i.putExtra("user", selectedTopUser);
        setResult(RESULT_CHAT_USER, i);
        finish();
    }

    /**
     * Opens a chat with the user under "chat_user" and leaves this screen open beneath it.
     */
    @Override
    public void startChat(RoomUser selectedTopUser, int userIndex) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chat_user", selectedTopUser);
        startActivity(intent);
    }

    public void onUserChosen(RoomUser chosenUser) {
        Intent i = new Intent();
        i.putExtra("user", chosenUser);
        setResult(RESULT_CHOSEN_USER, i);
        finish();

    }

    public void onCancel() {
        Intent i = new Intent();
        setResult(RESULT_CANCEL, i);
        finish();
    }

    public void showUserDialog(Bundle bundle) {
        UserDialogFragment dialog = new UserDialogFragment();
        dialog.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "dialog_user_fragment");

        // chat_card is set to 1 after the caller filled the bundle, overwriting any value the
        // caller put there.
        bundle.putInt("chat_card", 1);
        ft.commitAllowingStateLoss();

        dialog.setListener(this);
    }

    /**
     * The methods from here to the end have empty bodies, so these events change nothing on this
     * screen.
     */
    public void onUserLongClick(RoomUser selectedTopUser) {

    }

    public void onUserBlocked(RoomUser blockedUser) {

    }

    public void onCountChanged(int count) {

    }

    public void onUserMuted(RoomUser mutedUser) {

    }

    public void onStateChanged(int newState) {

    }

    public void onRefresh() {

    }

    public void onTabChanged(int index) {

    }

    public void onPageChanged(int index) {

    }

}
