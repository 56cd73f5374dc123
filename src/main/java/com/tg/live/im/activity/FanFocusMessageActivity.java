/*
 * Shows a paged list of fan and follow messages that it reads through
 * ChatMessageManager.observeFanFocusMessages for the current user, turning each FanFocusMessage
 * into a MeFollow row for MeFansAdapter. Pages load on every resume, on pull-to-refresh and when a
 * scroll reaches the bottom. Each new load disposes the previous subscription. The isLoading and
 * noMoreData flags decide whether a bottom scroll may fetch the next page. Row callbacks toggle a
 * follow through LiveApi, open a UserDialogFragment for an avatar, or open ChatActivity.
 */
package com.tg.live.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.listener.UserActionListener;
import com.tg.live.entity.MeFollow;
import com.tg.live.entity.RoomUser;
import com.tg.live.im.db.ChatMessageManager;
import com.tg.live.net.LiveApi;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.ToastUtils;
import com.tg.live.im.entity.FanFocusMessage;
import com.tg.live.im.entity.event.MessageRedHotEvent;
import com.tg.live.ui.activity.BaseActivity;
import com.tg.live.ui.activity.ChatActivity;
import com.tg.live.ui.adapter.MeFansAdapter;
import com.tg.live.ui.fragment.UserDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FanFocusMessageActivity extends BaseActivity implements UserActionListener, MeFansAdapter.FansActionListener {

    private MeFansAdapter adapter;
    /**
     * Backing list handed to the adapter; it is changed in place, so every change must be followed
     * by an adapter notify.
     */
    private List<MeFollow> follows = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    /**
     * isLoading is true from the start of a load until onFollowsLoaded runs; noMoreData is set
     * once a page comes back shorter than pageSize.
     */
    private boolean isLoading, noMoreData;
    /**
     * Zero-based page index; page 0 replaces the list, any higher page appends to it.
     */
    private int page = 0;
    private io.reactivex.disposables.Disposable disposable;
    /**
     * A page with fewer than 20 rows marks the end of the data.
     */
    private int pageSize = 20;

    /**
     * The unReadCount extra is read in onCreate; a value of 0 skips clearing the unread count.
     */
    public static void start(Context context, int unReadCount) {
        Intent intent = new Intent(context, FanFocusMessageActivity.class);
        intent.putExtra("unReadCount", unReadCount);
        context.startActivity(intent);
    }

    @Override
    public String initTitle() {
        return getString(R.string.focus_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_im_system_notice);
        refreshLayout = findViewById(R.id.swipeNoticeRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.notice_recycle);
        adapter = new MeFansAdapter(follows, this);
        adapter.setShowDate(true);
        adapter.setActionListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.color_primary);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        refreshLayout.setOnRefreshListener(this::refresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (noMoreData) {
                    return;
                }
                // canScrollVertically(1) is false only when the list cannot move further down,
                // i.e. the bottom is reached. Example: page 0 returned 20 rows, so scrolling to
                // the end sets page to 1 and loads rows 21-40.
                if (!isLoading && !recyclerView.canScrollVertically(1)) {
                    refreshLayout.setRefreshing(false);
                    // Returning before isLoading is set and page is incremented lets a later
                    // scroll retry the same page.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        return;
                    }
                    isLoading = true;
                    page++;
                    loadFollows(page);
                }
            }
        });
        if (getIntent() != null) {
            int unReadCount = getIntent().getExtras().getInt("unReadCount", 0);
            // The early return is the last step of onCreate, so a zero count only skips clearing
            // unread bucket 9.
            if (unReadCount == 0) return;
            ChatMessageManager.getInstance().clearUnread(9);
        }
    }

    private void refresh() {
        // Ignored while a load is running; resetting noMoreData lets scrolling page again after a
        // reload.
        if (isLoading) return;
        isLoading = true;
        noMoreData = false;
        refreshLayout.setRefreshing(true);
        page = 0;
        loadFollows(page);
    }

    @Override
    public void onPause() {
        super.onPause();
        ChatMessageManager.getInstance().clearUnread(6);
        // Posted after the unread clear so subscribers recount badges from the updated counts.
        EventBus.getDefault().post(new MessageRedHotEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, and reloads from page 0.
        page = 0;
        // isLoading is not set here, so a scroll load can start meanwhile; loadFollows disposes
        // whichever request came first.
        loadFollows(page);
    }

    private void loadFollows(int page) {
        // Cancelling the pending query keeps a stale page from landing after a newer request, e.g.
        // a refresh made during a scroll load.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The lambda captures the page argument, not the field, so the handler knows which page it
        // got. Results are moved to the main thread because the handler changes the list and
        // adapter.
        disposable = ChatMessageManager.getInstance()
                .observeFanFocusMessages(AppHolder.getInstance().getUserIdx(), page, pageSize)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(followMessages -> onFollowsLoaded(page, followMessages));
    }

    /**
     * Example: a full page of 20 rows keeps noMoreData false; a page of 7 rows sets it true and
     * stops scroll paging. Declared to throw because it is called from an Rx consumer.
     */
    private void onFollowsLoaded(int page, List<FanFocusMessage> fansMessages) throws Exception {
        if (page == 0) {
            follows.clear();
        }
        if (CheckUtils.isListEmpty(fansMessages) || fansMessages.size() < pageSize) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        appendFollows(fansMessages);
        adapter.notifyDataSetChanged();
        isLoading = false;
        refreshLayout.setRefreshing(false);
    }

    private void appendFollows(List<FanFocusMessage> fansMessages) {
        // A null page adds nothing, so the list keeps its earlier rows.
        if (null == fansMessages) return;
        for (FanFocusMessage message : fansMessages) {
            MeFollow follow = new MeFollow(message);
            follows.add(follow);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late result from touching the adapter and views after destruction.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onFollowToggle(MeFollow item, int action) {
        if (null == item) return;
        // Errors are swallowed by the empty handler, so a failed request shows no toast.
        LiveApi.followUser2(item.getUserIdx(), action)
                .subscribe(result -> onFollowResult(action, result), throwable -> { });
    }

    private static void onFollowResult(int action, String result) throws Exception {
        // Action 2 shows the unfollow toast; any other action value shows the followed toast.
        if (action == 2)
            ToastUtils.showResToast(R.string.cancel_follow);
        else
            ToastUtils.showResToast(R.string.followed);
    }

    @Override
    public void onAvatarClick(int userIdx) {
        // The dialog is given this activity as its listener, so its card callbacks arrive in the
        // methods below.
        UserDialogFragment fragment = new UserDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_idx", userIdx);
        bundle.putInt("update_fans", 1);
        bundle.putInt("chat_card", 6);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(fragment, "dialog_user_fragment");
        // commitAllowingStateLoss lets the dialog open even after state was saved, at the cost of
        // not being restored.
        ft.commitAllowingStateLoss();
        fragment.setListener(this);
    }

    /**
     * Card callbacks this screen acts on none of.
     */
    public void onExtraBundle(Bundle extraBundle) {
    }

    public void onUserSelected(RoomUser user) {
    }

    public void onLogout() {
    }

    public void onShowFans(int userIdx) {
    }

    public void onEnterRoom(RoomUser user) {
    }

    public void onKickOut() {
    }

    public void onShowRank(int userIdx) {
    }

    public void onStartChat(RoomUser user) {
    }

    public void onFollow(int userIdx) {
    }

    public void onClearChat(RoomUser user) {
    }

    public void onGuard(int userIdx) {
    }

    public void onShowCharacter(RoomUser user) {
    }

    @Override
    public void startChat(RoomUser user, int userState) {
        // userState is not used; only the user is passed on, under "chat_user".
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chat_user", user);
        startActivity(intent);
    }
}
