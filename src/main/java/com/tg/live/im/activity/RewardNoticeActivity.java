/*
 * Shows a paged list of reward notices from ChatMessageManager.observeRewardNotices for the
 * current user in a RewardNoticeAdapter. The first page reloads on every resume, on
 * pull-to-refresh and whenever a RewardNotice is posted on EventBus. A scroll to the bottom
 * fetches the next page unless noMoreData is set. Each load disposes the previous subscription.
 * Unread bucket 7 is cleared in onCreate when the start count is positive, and again in every
 * onPause.
 */
package com.tg.live.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.CheckUtils;
import com.tg.live.im.adapter.RewardNoticeAdapter;
import com.tg.live.im.db.ChatMessageManager;
import com.tg.live.im.entity.RewardNotice;
import com.tg.live.im.entity.event.MessageRedHotEvent;
import com.tg.live.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RewardNoticeActivity extends BaseActivity {

    private RewardNoticeAdapter adapter;
    /**
     * Backing list shared with the adapter; page 0 clears it, later pages append to it.
     */
    private List<RewardNotice> notices = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private boolean isLoading, noMoreData;
    private int page = 0;
    private io.reactivex.disposables.Disposable disposable;
    /**
     * A page shorter than 20 rows ends scroll paging.
     */
    private int pageSize = 20;

    /**
     * onCreate reads the unReadCount extra; a value of 0 skips clearing unread bucket 7.
     */
    public static void start(Context context, String content, int unReadCount) {
        Intent intent = new Intent(context, RewardNoticeActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("unReadCount", unReadCount);
        context.startActivity(intent);
    }

    @Override
    public String initTitle() {
        return getString(R.string.reward_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.ac_im_system_notice);
        refreshLayout = findViewById(R.id.swipeNoticeRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.notice_recycle);
        adapter = new RewardNoticeAdapter(this, notices);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.color_primary);
        refreshLayout.setOnRefreshListener(this::refresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (noMoreData) {
                    return;
                }
                // Reaching the bottom loads the next page. Example: after page 0 returned 20
                // notices, page becomes 1 and loads notices 21-40.
                if (!isLoading && !recyclerView.canScrollVertically(1)) {
                    refreshLayout.setRefreshing(false);
                    // Returning before isLoading is set lets a later scroll retry once the network
                    // is back.
                    if (!NetworkUtils.isNetworkAvailable()) return;
                    isLoading = true;
                    page++;
                    loadNotices(page);
                }
            }
        });
        if (getIntent() != null) {
            int unReadCount = getIntent().getExtras().getInt("unReadCount", 0);
            if (unReadCount == 0) return;
            ChatMessageManager.getInstance().clearUnread(7);
        }
    }

    private void refresh() {
        // Ignored while a load is running; resetting noMoreData lets scrolling page again.
        if (isLoading) return;
        isLoading = true;
        noMoreData = false;
        refreshLayout.setRefreshing(true);
        page = 0;
        loadNotices(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RewardNotice event) {
        isLoading = true;
        noMoreData = false;
        refreshLayout.setRefreshing(true);
        page = 0;
        loadNotices(page);
    }

    @Override
    public void onPause() {
        super.onPause();
        ChatMessageManager.getInstance().clearUnread(7);
        EventBus.getDefault().post(new MessageRedHotEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, including the first.
        page = 0;
        loadNotices(page);
    }

    private void loadNotices(int page) {
        // Disposing the pending query keeps a stale page from arriving after a newer request.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = ChatMessageManager.getInstance()
                .observeRewardNotices(AppHolder.getInstance().getUserIdx(), page, pageSize)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(notices1 -> onNoticesLoaded(page, notices1));
    }

    private void onNoticesLoaded(int page, List<RewardNotice> rewardNotices) throws Exception {
        if (page == 0) {
            notices.clear();
        }
        // Example: 20 notices keep noMoreData false; 5 notices set it true and stop scroll paging.
        if (CheckUtils.isListEmpty(rewardNotices) || rewardNotices.size() < pageSize) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        notices.addAll(rewardNotices);
        adapter.notifyDataSetChanged();
        isLoading = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and disposing stop events and late results from touching views after
        // destruction.
        EventBus.getDefault().unregister(this);
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
