/*
 * Hosts a search screen with three result panes (anchors, users and rooms) that share one text
 * field, and sends queries to them over EventBus. The int mode picks the pane: 0 is anchors, 1 is
 * users and 2 is rooms. The radio group changes mode, and switchMode then shows the matching
 * fragment and hint. Pressing search on the keyboard posts an EventSearch for the current mode,
 * and emptying the field posts that mode's NULL variant. The activity also subscribes to
 * EventSearch, to fill the field or open a user card, and to EventGuest, to start a login.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Zalveren.ChatRoom.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tg.live.listener.UserActionListener;
import com.tg.live.manager.LoginHelper;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventSearch;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.ui.fragment.SearchRoomDefaultFragment;
import com.tg.live.ui.fragment.SearchUserFragment;
import com.tg.live.ui.fragment.UserDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends ToolBarActivity implements UserActionListener {
    private static final String TAG = "testjin";
    private SearchView searchView;
    private FragmentManager fragmentManager;
    private SearchUserFragment anchorFragment;
    private SearchUserFragment userFragment;
    private SearchRoomDefaultFragment roomFragment;
    /**
     * Defaults to 0, which is why resetFragments in onCreate shows the anchor pane and initViews
     * sets the anchor hint.
     */
    private int mode;
    /**
     * Created on the first type-3 EventGuest and kept so that onActivityResult can pass results
     * back to it.
     */
    private LoginHelper guestHelper;
    private EditText searchInput;
    private TextView cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_search);
        toolbar.setVisibility(View.GONE);
        // Registered at the start of setup and unregistered in onDestroy, so the two onEvent
        // methods receive events for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        RadioGroup group = findViewById(R.id.radio_group);
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragments itself, so they are looked
        // up by tag here. Adding them again would stack duplicate panes in the same container.
        if (savedInstanceState != null) {
            anchorFragment = (SearchUserFragment) fragmentManager.findFragmentByTag("search_anchor");
            userFragment = (SearchUserFragment) fragmentManager.findFragmentByTag("search_user");
            roomFragment = (SearchRoomDefaultFragment) fragmentManager.findFragmentByTag("search_room");
        }
        // Any pane not found is created and added in one transaction. The tags must match the
        // lookups above, or the next recreation would not find the panes.
        if (anchorFragment == null || userFragment == null || roomFragment == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (anchorFragment == null) {
                // The boolean passed to newInstance tells the two SearchUserFragment panes apart:
                // false goes with the anchor tag, true with the user tag.
                anchorFragment = SearchUserFragment.newInstance(false);
                ft.add(com.Zalveren.ChatRoom.R.id.content, anchorFragment, "search_anchor");
            }
            if (userFragment == null) {
                userFragment = SearchUserFragment.newInstance(true);
                ft.add(com.Zalveren.ChatRoom.R.id.content, userFragment, "search_user");
            }
            if (roomFragment == null) {
                roomFragment = new SearchRoomDefaultFragment();
                ft.add(com.Zalveren.ChatRoom.R.id.content, roomFragment, "search_room");
            }
            ft.commit();
        }
        // Always shows the anchor pane, even after recreation, because a new instance starts with
        // mode 0.
        resetFragments();
        initViews();
        // A radio ID other than the three known ones leaves mode unchanged, and switchMode then
        // shows the current pane again.
        group.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.room) {
                mode = 2;
            } else if (i == R.id.anchor) {
                mode = 0;
            } else if (i == R.id.user) {
                mode = 1;
            }
            switchMode(mode);
        });
    }

    private void initViews() {
        searchInput = findViewById(R.id.search);
        cancelButton = findViewById(R.id.cancel);
        if (mode == 2) {
            searchInput.setHint(getString(R.string.search_room_hint));
        } else if (mode == 0) {
            searchInput.setHint(getString(R.string.search_anchor_hint));
        } else if (mode == 1) {
            searchInput.setHint(getString(R.string.search_user_hint));
        }
        cancelButton.setOnClickListener(this::onCancelClick);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an empty field triggers a post; typed text is not searched until the search
                // key is pressed. This also fires when the cancel button sets the text to "".
                if (CheckUtils.isEmpty(editable))
                    postEmptySearch();
                Log.e(TAG, "afterTextChanged: " + editable);
            }
        });
        searchInput.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * Cancel works in two steps. With text present it clears the field, which posts the empty
     * search through the watcher. Only a tap on an already empty field closes the screen.
     */
    private void onCancelClick(View view) {
        if (CheckUtils.isEmpty(searchInput.getText())) {
            finish();
        } else {
            searchInput.setText("");
        }
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // Returning false for other actions and for a blank keyword leaves the event to default
        // handling, while true consumes it. Example: "  cat  " is trimmed to "cat" and, with mode
        // 2, posted as searchRoom.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        String keyword = searchInput.getText().toString().trim();
        if (keyword.length() == 0)
            return false;
        if (mode == 0) {
            EventBus.getDefault().post(new EventSearch(EventSearch.MODE.searchAnchor, keyword));
        } else if (mode == 2) {
            EventBus.getDefault().post(new EventSearch(EventSearch.MODE.searchRoom, keyword));
        } else if (mode == 1) {
            EventBus.getDefault().post(new EventSearch(EventSearch.MODE.searchUser, keyword));
        }
        return true;
    }

    /**
     * The NULL variants carry null text, so subscribers handling them get no keyword.
     */
    private void postEmptySearch() {
        if (mode == 0) {
            EventBus.getDefault().post(new EventSearch(EventSearch.MODE.searchAnchorNULL, null));
        } else if (mode == 2) {
            EventBus.getDefault().post(new EventSearch(EventSearch.MODE.searchRoomNULL, null));
        } else if (mode == 1) {
            EventBus.getDefault().post(new EventSearch(EventSearch.MODE.searchUserNULL, null));
        }
    }

    /**
     * Shows the anchor pane and hides the other two, matching the starting mode 0.
     */
    private void resetFragments() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(anchorFragment);
        ft.hide(userFragment);
        ft.hide(roomFragment);
        ft.commit();
    }

    /**
     * Each branch shows one pane and hides the other two in a single transaction, so exactly one
     * pane is visible afterwards. The hint is changed only once the field has been looked up.
     */
    private void switchMode(int mode) {
        if (mode == 2) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(roomFragment);
            transaction.hide(userFragment);
            transaction.hide(anchorFragment);
            if (searchInput != null) {
                searchInput.setHint(getString(R.string.search_room_hint));
            }
            transaction.commit();
        } else if (mode == 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(anchorFragment);
            transaction.hide(roomFragment);
            transaction.hide(userFragment);
            if (searchInput != null) {
                searchInput.setHint(getString(R.string.search_anchor_hint));
            }
            transaction.commit();
        } else if (mode == 1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(userFragment);
            transaction.hide(roomFragment);
            transaction.hide(anchorFragment);
            if (searchInput != null) {
                searchInput.setHint(getString(R.string.search_user_hint));
            }
            transaction.commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSearch event) {
        // For searchRoom and searchAnchor events the text is copied into the field. This
        // activity's own posts from onSearchAction arrive here too. searchUser events leave the
        // field alone.
        if (event.getMode() == EventSearch.MODE.searchRoom || event.getMode()
                == EventSearch.MODE.searchAnchor) {
            setSearchText(event.getText());
        }
        if (event.getMode() == EventSearch.MODE.showCard) {
            UserDialogFragment dialog = new UserDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("chat_card", 6);
            // For showCard, the event text must be a decimal user index; Integer.valueOf throws
            // NumberFormatException otherwise.
            bundle.putInt("dialog_idx", Integer.valueOf(event.getText()));
            dialog.setArguments(bundle);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(dialog, "dialog_user_fragment");
            // commitAllowingStateLoss adds the dialog even after the activity has saved its state,
            // and the dialog is then not restored on recreation.
            ft.commitAllowingStateLoss();

            // Makes this activity the dialog's UserActionListener, so the dialog's callbacks land
            // in the overrides below.
            dialog.setListener(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest event) {
        int type = event.getType();
        // Types 1 and 2 both open the login dialog, type 3 starts the WeChat login through a
        // LoginHelper created on first use, and other types are ignored.
        if (type == 1) {
            LoginDialogUtil.INSTANCE.initDialog(getSupportFragmentManager(), null);
        } else if (type == 2) {
            LoginDialogUtil.INSTANCE.initDialog(getSupportFragmentManager(), null);
        } else if (type == 3) {
            if (guestHelper == null) {
                guestHelper = new LoginHelper(this);
            }
            guestHelper.loginByWechat();
        }
    }

    /**
     * Any exception from setting the text or cursor is caught and printed, so the event handler
     * does not crash. The cursor is moved to the end of the new text. Setting empty text here also
     * runs the watcher and posts an empty search.
     */
    private void setSearchText(String text) {
        try {
            searchInput.setText(text);
            searchInput.setSelection(searchInput.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the guest helper only when one exists, and always to the Tencent SDK,
        // whose listener callbacks all have empty bodies.
        if (guestHelper != null) {
            guestHelper.onActivityResult(requestCode, resultCode, data);
        }
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    /**
     * Of the UserActionListener callbacks, only startChat acts on this screen: it opens
     * ChatActivity with the user under "chat_user". The other callbacks have empty bodies.
     */
    @Override
    public void onDialogArgs(Bundle bundle) {

    }

    @Override
    public void startChat(RoomUser selectedTopUser, int userIndex) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chat_user", selectedTopUser);
        startActivity(intent);
    }

    @Override
    public void onUserSelected(RoomUser selectedTopUser) {
    }

    @Override
    public void onUserUpdated(RoomUser selectedTopUser) {
    }

    @Override
    public void onUserChecked(RoomUser chosenUser) {

    }

    @Override
    public void onUserFollowed(RoomUser blockedUser) {

    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onIdxChanged(int count) {

    }

    @Override
    public void onLevelChanged(int newState) {

    }

    @Override
    public String initTitle() {
        return "";
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onFansUpdated(int index) {

    }

    @Override
    public void onGuardUpdated(int index) {

    }

    @Override
    public void onUserPromoted(RoomUser mutedUser) {

    }
}
