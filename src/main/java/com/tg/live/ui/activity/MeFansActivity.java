/*
 * Fetches the user's fans (type 2 of the follow info request) from the main domain into one list
 * that the adapter shares. Here page is the next page to request. Each non-empty answer appends
 * its fans, moves page on by one and stores the page count. A refresh resets page to 1, so its
 * answer replaces the list. Follow changes from a row go straight to LiveApi and report through a
 * toast, and a fan followed from the user card arrives as EventFansList.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.FansListBinding;
import com.tg.live.entity.MeFollow;
import com.tg.live.entity.MeFollowList;
import com.tg.live.entity.event.EventFansList;
import com.tg.live.net.LiveApi;
import com.tg.live.ui.adapter.MeFansAdapter;
import com.tg.live.ui.fragment.UserDialogFragment;
import com.tg.live.ui.view.LoadMoreRecyclerView;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * The user's fans, page by page (follow info type 2); each row follows or unfollows its fan, and
 * the head picture opens the fan's card. A fan followed back from the card shows as followed.
 */
public class MeFansActivity extends BaseActivity implements MeFansAdapter.FansActionListener {
    private final List<MeFollow> fans = new ArrayList<>();
    private MeFansAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private TextView noDataTip;
    /**
     * page is the next page to ask for. totalPages stays 0 until the first non-empty answer.
     */
    private int page = 1;
    private int totalPages;

    @Override
    public String initTitle() {
        return getString(R.string.me_fans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FansListBinding binding = (FansListBinding) bindingInflate(R.layout.ac_me_fans);
        EventBus.getDefault().register(this);
        refreshLayout = binding.swipeRefresh;
        recyclerView = binding.fansRecyclerView;
        noDataLayout = binding.noData;
        noDataTip = binding.noDataTip;
        adapter = new MeFansAdapter(fans, this);
        adapter.setActionListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(this::loadMore);
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadFans();
        });
        loadFans();
    }

    private boolean loadMore() {
        // Because page has already been advanced, this stops after the last page: after page 3 of
        // 3, page is 4 and 4 > 3. Before the first answer, 1 > 0 also blocks a load.
        if (page > totalPages) return false;
        loadFans();
        return true;
    }

    private void loadFans() {
        RxHttp.postForm(ApiUrls.userFollowInfoTypePath)
                .setDomainToMainIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .add("type", 2)
                .add("page", page)
                .asResponse(MeFollowList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    refreshLayout.setRefreshing(false);
                    recyclerView.setLoading(false);
                })
                .as(com.rxjava.rxlife.RxLife.as(this))
                .subscribe(this::showFans, error -> {
                    // An error switches to the empty view only when no fans have been loaded, so a
                    // list already on screen stays.
                    if (fans.isEmpty()) showEmpty();
                });
    }

    private void showFans(MeFollowList list) {
        // An empty page switches to the empty view and leaves page and the list as they are.
        if (list.getList().size() == 0) {
            showEmpty();
            return;
        }
        if (page == 1) fans.clear();
        fans.addAll(list.getList());
        // The page count arrives as text and is parsed to an int; for example, "3" becomes 3.
        totalPages = Integer.parseInt(list.getPage());
        page++;
        noDataLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private void showEmpty() {
        noDataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noDataTip.setText(R.string.no_fans_tip);
    }

    @Override
    public void onFollowToggle(MeFollow item, int state) {
        // The state is passed through as given, and the toast says cancel_follow for state 2 and
        // followed for any other value.
        LiveApi.followUser2(item.getUserIdx(), state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> ToastUtils.showResToast(state == 2 ? R.string.cancel_follow : R.string.followed),
                        error -> ToastUtils.showText(error.getMessage()));
    }

    @Override
    public void onAvatarClick(int userIdx) {
        new UserDialogFragment.DefaultDialogCallback(this).showUserDialog(userIdx, getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFansList event) {
        // Only the first fan with the matching idx is marked followed, and the adapter refreshes
        // even when none matched.
        for (MeFollow fan : fans) {
            if (fan.getUserIdx() == event.getIdx()) {
                fan.setStatus(1);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
