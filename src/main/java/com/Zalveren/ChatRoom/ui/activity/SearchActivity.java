/*
 * Search screen that switches between an anchor search and a room search, each held in its own
 * fragment inside R.id.content, sharing one toolbar SearchView. The roomMode flag, set from the
 * room radio button, decides which fragment is visible, which hint the field shows and which
 * EventSearch mode is posted. Submitted queries come back as ACTION_SEARCH intents through
 * onNewIntent and are posted on EventBus. The activity also subscribes to EventSearch itself, to
 * mirror search text into the field or open a user card. It registers with EventBus in initView
 * and unregisters in onDestroy.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.event.EventSearch;
import com.Zalveren.ChatRoom.ui.fragment.SearchAnchorFragment;
import com.Zalveren.ChatRoom.ui.fragment.SearchRoomFragment;
import com.Zalveren.ChatRoom.ui.fragment.UserDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {
    private SearchAnchorFragment anchorFragment;
    private SearchRoomFragment roomFragment;
    private FragmentManager fragmentManager;
    /**
     * False means anchor mode; written only by switchMode and read by the menu setup and query
     * callbacks to pick the hint and event mode.
     */
    private boolean roomMode;
    /**
     * Null until onCreateOptionsMenu runs; switchMode checks for null, while clearSearchText and
     * setSearchText rely on their try/catch.
     */
    private SearchView searchView;


    @Override
    public String getPageTitle() {
        return "";
    }//清空title

    @Override
    public void initView() {
        setContentView(R.layout.ac_search);


        // Registered here so onEvent also receives the EventSearch posts this activity makes
        // itself.
        EventBus.getDefault().register(this);

        RadioButton roomRadioButton = (RadioButton) findViewById(R.id.room);
        fragmentManager = getSupportFragmentManager();
        anchorFragment = new SearchAnchorFragment();
        roomFragment = new SearchRoomFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Both fragments share one container; showAnchorFragment then hides the room fragment, so
        // anchor search is the first view, matching roomMode starting false.
        fragmentTransaction.add(R.id.content, anchorFragment);
        fragmentTransaction.add(R.id.content, roomFragment);
        fragmentTransaction.commit();
        showAnchorFragment();


        // Fires both when the room button becomes checked and when it becomes unchecked, so this
        // one listener handles switching in both directions; the posted choice event carries no
        // text.
        roomRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchMode(isChecked);
                clearSearchText();
                EventBus.getDefault().post(new EventSearch(isChecked ? EventSearch.MODE.choiceRoom : EventSearch.MODE.choiceAnchor, null));
            }
        });
    }

    /**
     * 清空搜索栏内容
     */
    private void clearSearchText() {
        // Catches the case where searchView is still null and any failure to find or cast the
        // inner text field.
        try {
            // search_src_text is the id of the SearchView's inner edit field.
            SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
            autoComplete.setText("");//清空
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showAnchorFragment() {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.show(anchorFragment);
        beginTransaction.hide(roomFragment);
        beginTransaction.commit();
    }

    /**
     * The hint changes at once, while the show/hide transaction is committed asynchronously.
     */
    private void switchMode(boolean isRoomMode) {
        if (isRoomMode) {
            roomMode = true;
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.show(roomFragment);
            beginTransaction.hide(anchorFragment);
            if (searchView != null) {
                searchView.setQueryHint(getString(R.string.search_room_hint));
            }
            beginTransaction.commit();
        } else {
            roomMode = false;
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.show(anchorFragment);
            beginTransaction.hide(roomFragment);
            if (searchView != null) {
                searchView.setQueryHint(getString(R.string.search_anchor_hint));
            }
            beginTransaction.commit();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) searchItem.getActionView();
        // Uses the searchable configuration of this activity, which lets a submitted query be
        // delivered back as an ACTION_SEARCH intent.
        SearchableInfo mSearchableInfo = searchManager.getSearchableInfo(getComponentName());
        searchView.setSearchableInfo(mSearchableInfo);
        // The field starts expanded; the posted clearFocus runs after layout so it is not left
        // focused.
        searchView.onActionViewExpanded();
        searchView.post(new Runnable() {
            @Override
            public void run() {
                searchView.clearFocus();
            }
        });

        // The menu may be built after a mode switch, so the hint is chosen from roomMode here too.
        if (roomMode) {
            searchView.setQueryHint(getString(R.string.search_room_hint));
        } else {
            searchView.setQueryHint(getString(R.string.search_anchor_hint));
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false keeps the SearchView's default submit handling, which sends the
                // search intent.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only emptying the field posts an event, searchAnchorNULL or searchRoomNULL by
                // mode; other edits post nothing.
                if (newText.length() == 0) {
                    if (!roomMode) {
                        EventBus.getDefault().post(new EventSearch(EventSearch.MODE.searchAnchorNULL, null));
                    } else {
                        EventBus.getDefault().post(new EventSearch(EventSearch.MODE.searchRoomNULL, null));
                    }
                }
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        handleSearchIntent(intent);
    }


    private void handleSearchIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // The query is trimmed, so "  abc " is posted as "abc".
            String searchText = intent.getStringExtra(SearchManager.QUERY).trim();
            if (!roomMode) {
                EventBus.getDefault().post(new EventSearch(EventSearch.MODE.searchAnchor, searchText));
            } else {
                EventBus.getDefault().post(new EventSearch(EventSearch.MODE.searchRoom, searchText));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSearch eventSearch) {
        // The searchRoom and searchAnchor events posted by handleSearchIntent come back here, so
        // the trimmed text is written back into the field.
        if (eventSearch.getMode() == EventSearch.MODE.searchRoom || eventSearch.getMode() == EventSearch.MODE.searchAnchor) {
            setSearchText(eventSearch.getText());
        }

        if (eventSearch.getMode() == EventSearch.MODE.showCard) {
            UserDialogFragment userDialogFragment = new UserDialogFragment();
            Bundle bundle = new Bundle();
            // For showCard the text carries the user idx; a non-numeric value makes
            // Integer.valueOf throw. Unlike the room management screen, dialog_is_room is not set.
            bundle.putInt("dialog_idx", Integer.valueOf(eventSearch.getText()));
            userDialogFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(userDialogFragment, "dialog_user_fragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    private void setSearchText(String text) {
        try {
            SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
            autoComplete.setText(text);
            // Puts the cursor after the last character, e.g. at position 3 for "abc".
            autoComplete.setSelection(autoComplete.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
