/*
 * Room ranking page. It reads the room id from the intent extras and shows rankList in a vertical
 * RecyclerView with dividers and a RankAdapter. Swipe-refresh resets the page to 1 and load-more
 * asks for the current page, both through loadRank; one load also runs when the view is built. A
 * receiver registered for the "exit_room_back_action" broadcast closes the page, and it is
 * unregistered in onDestroy.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.Zalveren.ChatRoom.MobileRoom.listeners.OnLoadMoreListener;
import com.Zalveren.ChatRoom.MobileRoom.model.RankUser;
import com.Zalveren.ChatRoom.MobileRoom.ui.adapter.RankAdapter;
import com.Zalveren.ChatRoom.MobileRoom.ui.view.LoadMoreRecyclerView;
import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RoomRankActivity extends BaseActivity {

    private int roomId;

    /**
     * One-based page number passed to loadRank; a swipe refresh sets it back to 1.
     */
    private int page = 1;

    private RankAdapter rankAdapter;
    private List<RankUser> rankList;

    private LoadMoreRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private RoomExitBroadCasterReceiver exitReceiver;


    @Override
    public String getPageTitle() {
        return getString(R.string.room_rank);
    }

    @Override
    public void initView() {
        setContentView(R.layout.ac_room_rank);

        // initData must run before the adapter is built, because it creates rankList.
        initData();

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.rankRecyclerView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRankRefreshLayout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(this, linearLayoutManager.getOrientation()));

        rankAdapter = new RankAdapter(getSupportFragmentManager(), rankList);
        recyclerView.setAdapter(rankAdapter);

        refreshLayout.setColorSchemeResources(R.color.color_primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh starts again from the first page and shows the spinner while loading.
                page = 1;
                refreshLayout.setRefreshing(true);
                loadRank(page);
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {

            }

            @Override
            public void onLoadMore() {
                // The list is flagged as loading before the current page is requested.
                recyclerView.setLoading(true);
                loadRank(page);
            }
        });

        // First load on entry, using page 1.
        loadRank(page);

        exitReceiver = new RoomExitBroadCasterReceiver();
        IntentFilter intentFilter = new IntentFilter("exit_room_back_action");
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's lifetime.
        registerReceiver(exitReceiver, intentFilter);
    }

    private void initData() {
        rankList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // Callers must start this activity with extras: getExtras returns null when there are
        // none. getInt returns 0 when "roomid" is absent.
        roomId = bundle.getInt("roomid");
    }

    private void loadRank(int page) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, with the receiver that initView registered.
        unregisterReceiver(exitReceiver);

    }

    /**
     * 收到退出房间广播时关闭页面
     */
    public class RoomExitBroadCasterReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast closes this page, whatever its extras.
            finish();
        }

    }
}
