/*
 * Shows the user's payout records as a paged list fetched from the server. Pull-to-refresh resets
 * to the first page and the list's load-more trigger fetches the next one, both through
 * loadPayDetails. The page counter and the payDetails list are shared by the request callbacks.
 * Only a non-empty response changes either of them.
 */
package com.tg.live.im.activity;

import android.os.Bundle;
import android.view.View;

import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.PayDetailActivityBinding;
import com.tg.live.base.AdInfo2;
import com.tg.live.util.ListUtil;
import com.tg.live.util.NetworkUtil;
import com.tg.live.util.ToastUtil;
import com.tg.live.im.adapter.PayDetailAdapter;
import com.tg.live.im.db.ChatMessageManager;
import com.tg.live.im.entity.PayDetail;
import com.tg.live.ui.activity.BaseActivity;
import com.tg.live.ui.fragment.UserDialogFragment;
import com.tg.live.ui.view.DividerItemDecoration;

import rxhttp.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PayDetailActivity extends BaseActivity {
    private PayDetailAdapter adapter;
    /**
     * The adapter is built on this list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<PayDetail> payDetails = new ArrayList<>();
    private PayDetailActivityBinding binding;
    /**
     * Next page to request. When it is 1, the next non-empty response replaces the list instead of
     * appending to it.
     */
    private int page = 1;

    @Override
    public void onResume() {
        super.onResume();
        // Resets ChatMessageManager's unread count for category 6 each time the screen returns to
        // the foreground.
        ChatMessageManager.getInstance().clearUnread(6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (PayDetailActivityBinding) bindingInflate(R.layout.pay_detail_activity);
        setTitle(R.string.pay_detail_title);
        binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter = new PayDetailAdapter(payDetails);
        adapter.setOnItemClickListener(new AdInfo2() {
            @Override
            public void onClick(View view, int position) {
                onChildClick(view, position);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this));
        // Load-more reuses the same request with the current page, so it fetches whatever page
        // follows the last one that loaded.
        binding.recyclerView.setOnLoadMoreListener(this::loadPayDetails);
        loadPayDetails();
    }

    private void onRefresh() {
        // When offline, the spinner is stopped and page and the list are left as they were.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.show(R.string.network_connection_timeout);
            binding.refreshLayout.setRefreshing(false);
            return;
        }
        // Resetting to page 1 makes onDataLoaded clear the old rows before it adds the fresh ones.
        page = 1;
        loadPayDetails();
    }

    public void onChildClick(View view, int position) {
        switch (view.getId()) {
            case R.id.civView:
            case R.id.tvName:
                // Taps on the avatar or the name open the user card for the record's touseridx.
                newCard(payDetails.get(position).getTouseridx());
                break;
        }

    }

    private boolean loadPayDetails() {
        final PayDetailActivityBinding binding = this.binding;
        // Posts useridx, pagesize 10 and the current page. Results are delivered on the main
        // thread, and RxLife ends the subscription with the activity's lifecycle.
        RxHttp.postForm("/PayoutDetail/GetUserPayout").setDomainToMainIfAbsent().add("useridx", AppHolder.getInstance().getUserIdx())
                .add("pagesize", 10)
                .add("page", page)
                .asResponseList(PayDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showRefreshing(binding, disposable))
                .doFinally(() -> onLoadFinished(binding))
                .as(RxLife.as(this))
                .subscribe(log -> onDataLoaded(log), error -> onLoadError(error));
        return true;
    }

    private void showRefreshing(PayDetailActivityBinding binding, Disposable disposable) throws Exception {
        // Only a first-page load shows the pull spinner. Load-more pages rely on the list's own
        // loading state.
        if (page == 1) {
            binding.refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Runs after success and after error alike. It clears the loading flag and shows either the
     * list or the empty view, depending on whether any rows are held.
     */
    private void onLoadFinished(PayDetailActivityBinding binding) throws Exception {
        binding.recyclerView.setLoading(false);
        if (ListUtil.isNotEmpty(payDetails)) {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
        binding.refreshLayout.setRefreshing(false);
    }

    private void onDataLoaded(List<PayDetail> detailList) {
        // An empty page changes nothing. Even during a refresh the previous rows stay, and page is
        // not advanced.
        if (detailList.size() == 0) return;
        if (page == 1) {
            payDetails.clear();
        }
        payDetails.addAll(detailList);
        // For example, after page 1 returns 10 rows, page becomes 2 and the next load-more asks
        // for page 2.
        page++;
        adapter.notifyDataSetChanged();
    }

    private void onLoadError(Throwable error) {
        ToastUtil.show(error.getMessage());
    }

    public void newCard(int touseridx) {
        UserDialogFragment dialog = new UserDialogFragment();
        Bundle args = new Bundle();
        // UserDialogFragment receives the target user id under the key "dialog_idx".
        args.putInt("dialog_idx", touseridx);
        dialog.setArguments(args);
        dialog.showDialog(getSupportFragmentManager());
    }

}
