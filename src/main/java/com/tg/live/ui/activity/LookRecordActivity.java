/*
 * Loads watch records a page at a time from the mobile domain into one list that the adapter
 * shares. A refresh loads page 1, which replaces the list, and reaching the end asks loadMore for
 * the next page while one remains. Each answer stores the current page and the page count. Every
 * outcome, success or error, stops both loading indicators and shows the empty view when the list
 * is empty.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.databinding.LookRecordActivityBinding;
import com.tg.live.entity.LookRecord;
import com.tg.live.entity.PageList;
import com.tg.live.im.adapter.LookRecordAdapter;
import com.tg.live.net.LiveApi;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Watch history: the anchors the user watched, newest first, a page at a time (pull to refresh,
 * scroll for more); each can be followed or unfollowed, and a live one entered.
 */
public class LookRecordActivity extends BaseActivity implements LookRecordAdapter.OnRecordActionListener {

    private LookRecordActivityBinding binding;
    private final List<LookRecord> records = new ArrayList<>();
    private LookRecordAdapter adapter;
    /**
     * page holds the last page loaded. totalPage starts at 1, so loadMore starts nothing before
     * the first answer.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public String initTitle() {
        return getString(R.string.look_record_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (LookRecordActivityBinding) bindingInflate(R.layout.look_record_activity);
        adapter = new LookRecordAdapter(records, this);
        adapter.setListener(this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
        binding.rvList.setOnLoadMoreListener(this::loadMore);
        binding.refreshLayout.setOnRefreshListener(() -> load(1));
        load(1);
    }

    private boolean loadMore() {
        // Returning false means no request was started. Example: after page 2 of 3 it loads page
        // 3, and after page 3 it returns false.
        if (page >= totalPage) return false;
        load(page + 1);
        return true;
    }

    private void load(int page) {
        RxHttp.get(ApiUrls.watchRecordingPath).setDomainToMobileIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .add("page", page)
                .asResponsePageList(LookRecord.class)
                .as(RxLife.asOnMain(this))
                .subscribe(list -> onLoaded(page, list), (ErrorConsumer) error -> onLoadEnd());
    }

    private void onLoaded(int page, PageList<LookRecord> list) {
        this.page = page;
        totalPage = list.getTotalPage();
        // Page 1 clears the list first, so a refresh replaces the records instead of duplicating
        // them.
        if (page == 1) records.clear();
        if (list.getList() != null) records.addAll(list.getList());
        adapter.notifyDataSetChanged();
        onLoadEnd();
    }

    private void onLoadEnd() {
        binding.refreshLayout.setRefreshing(false);
        binding.rvList.setLoading(false);
        binding.noData.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemSelected(int position) {
    }

    /**
     * The request's success and its error are both ignored, and nothing here changes the row
     * itself.
     */
    @Override
    public void onFollowChanged(LookRecord item, int operate) {
        // operate 1 follows, 2 unfollows; the server takes 1 and 0.
        LiveApi.followUser2(item.getAnchoridx(), operate == 1 ? 1 : 0)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> { }, (ErrorConsumer) error -> { });
    }
}
