/*
 * Lists the user's card spending detail with pull-to-refresh and load-more, using the same
 * card-list request as the card screen but with type 1. loadCards sends the current page.
 * appendCards fills the shared cards list and advances page, and doFinally then shows either the
 * list or the empty view. A refresh resets page to 1 before loading.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.databinding.OutCardBinding;
import com.tg.live.entity.MyCard;
import com.tg.live.entity.socket.MyCardList;
import com.tg.live.util.ListUtils;
import com.tg.live.util.NetworkUtil;
import com.tg.live.util.ToastUtil;
import com.tg.live.ui.adapter.OutCardAdapter;

import rxhttp.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示花销明细
 */

public class OutCardActivity extends BaseActivity {
    private OutCardBinding binding;
    private OutCardAdapter adapter;
    /**
     * Page to request next, counting from 1; it advances only after a non-empty response.
     */
    private int page = 1;
    private List<MyCard> cards = new ArrayList<>();

    private boolean loadCards() {
        OutCardBinding binding = this.binding;
        RxHttp request = RxHttp.postForm("/ChatCard/GetMyChatCardList");
        request.setDomainToMainIfAbsent();
        request.add("useridx", AppHolder.getInstance().getUserIdx());
        request.add("type", 1);
        request.add("page", page);
        request.asResponse(MyCardList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    // Only a first-page load turns on the refresh spinner.
                    if (page == 1)
                        binding.refreshLayout.setRefreshing(true);
                })
                .doFinally(() -> {
                    // Runs after both success and error, clearing the load-more flag and choosing
                    // between list and empty view from the cards already held.
                    binding.recyclerView.setLoading(false);
                    if (ListUtils.isNotEmpty(cards)) {
                        binding.emptyView.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    }
                    binding.refreshLayout.setRefreshing(false);
                })
                .as(RxLife.as(this))
                .subscribe(this::appendCards, this::showError);
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (OutCardBinding) bindingInflate(R.layout.out_card_activity);
        setTitle("用卡明细");

        binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        binding.refreshLayout.setOnRefreshListener(() -> {
            // The pull gesture started the spinner, so it is stopped here and nothing is requested
            // without a network.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtil.show(R.string.network_connection_timeout);
                binding.refreshLayout.setRefreshing(false);
                return;
            }
            page = 1;
            loadCards();
        });

        adapter = new OutCardAdapter(cards);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnLoadMoreListener(() -> loadCards());

        loadCards();
    }

    private void appendCards(MyCardList r) {
        List<MyCard> list = r.getList();
        // An empty response returns before the first-page clear, so a refresh that comes back
        // empty keeps the cards already shown, and page stays the same so the next load-more
        // repeats it.
        if (list.size() == 0) {
            return;
        }
        if (page == 1) {
            cards.clear();
        }
        // Example: page 1 returns 10 cards, so the list holds 10 and page becomes 2; page 2
        // returns 5, so the list holds 15 and page becomes 3.
        cards.addAll(list);
        ++page;
        adapter.notifyDataSetChanged();
    }

    private void showError(Throwable e) {
        ToastUtil.show(e.getMessage());
    }
}
