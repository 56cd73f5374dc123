/*
 * Shows the signed-in user's chat cards as a paged list with pull-to-refresh and load-more, and
 * clears the new-card markers when the screen opens. loadCards posts the current page with type 0.
 * appendCards runs on the main thread and either replaces or extends the shared cards list, then
 * advances page. The doFinally step then switches between the list and the empty view. A refresh
 * resets page to 1 before loading, while load-more reuses whatever page is current; the options
 * menu opens the spending-detail screen.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.databinding.MyCardActivityBinding;
import com.tg.live.entity.MyCard;
import com.tg.live.entity.socket.MyCardList;
import com.tg.live.im.db.ChatDbManager;
import com.tg.live.im.entity.event.CardJumpEvent;
import com.tg.live.im.entity.event.MessageRedHotEvent;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ListUtils;
import com.tg.live.util.NetworkUtil;
import com.tg.live.util.ToastUtil;
import com.tg.live.ui.adapter.MyCardAdapter;

import rxhttp.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyCardActivity extends BaseActivity {
    private MyCardActivityBinding binding;
    private MyCardAdapter adapter;
    /**
     * Next page to request, counting from 1. After a first non-empty response it becomes 2, so
     * load-more asks for page 2; a refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Handed to the adapter at creation; appendCards changes this list in place and then notifies
     * the adapter.
     */
    private List<MyCard> cards = new ArrayList<>();
    private boolean loadCards() {
        MyCardActivityBinding binding = this.binding;
        RxHttp request = RxHttp.postForm("/ChatCard/GetMyChatCardList");
        request.setDomainToMainIfAbsent();
        request.add("useridx", AppHolder.getInstance().getUserIdx());
        request.add("type", 0);
        request.add("page", page);
        // The response is observed on the main thread, and RxLife binds the subscription to this
        // activity's lifecycle.
        request.asResponse(MyCardList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    // Only a first-page load shows the pull-to-refresh spinner; later pages rely
                    // on the list's own load-more state.
                    if (page == 1)
                        binding.swipeRefresh.setRefreshing(true);
                })
                .doFinally(() -> {
                    // Runs after both success and error, so the loading flag is always cleared and
                    // the empty view matches the cards held even when the request fails.
                    binding.rvList.setLoading(false);
                    if (ListUtils.isNotEmpty(cards)) {
                        binding.noData.setVisibility(View.GONE);
                        binding.rvList.setVisibility(View.VISIBLE);
                    } else {
                        binding.noData.setVisibility(View.VISIBLE);
                        binding.rvList.setVisibility(View.GONE);
                    }
                    binding.swipeRefresh.setRefreshing(false);
                })
                .as(RxLife.as(this))
                .subscribe(this::appendCards, this::showError);
        return true;
    }

    public void onChildClick(View view, int position) {
        // Only the use button inside a card reacts; other child clicks are ignored.
        if (view.getId() == R.id.bottom_use) {
            //去App首页
            EventBus.getDefault().post(new CardJumpEvent(1));
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (MyCardActivityBinding) bindingInflate(R.layout.my_card_activity);
        setTitle("我的卡券");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.swipeRefresh.setColorSchemeResources(R.color.color_primary);
        binding.swipeRefresh.setOnRefreshListener(() -> {
            // The pull gesture already started the spinner, so it is stopped here and no request
            // is sent when there is no network.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtil.show(R.string.network_connection_timeout);
                binding.swipeRefresh.setRefreshing(false);
                return;
            }
            page = 1;
            loadCards();
        });

        // Opening this screen clears the stored new-card flag and the unread card count, then
        // posts an event so subscribers can refresh their markers.
        SpUtil.putBoolean("has_new_chatcard", false);
        ChatDbManager.getInstance().clearCardUnread();
        EventBus.getDefault().post(new MessageRedHotEvent());

        adapter = new MyCardAdapter(this, cards);
        adapter.setOnChildClickListener(this::onChildClick);
        binding.rvList.setAdapter(adapter);
        // Each load-more request uses the current page, which appendCards has already advanced.
        binding.rvList.setOnLoadMoreListener(() -> loadCards());

        loadCards();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.card_cost_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The detail item opens the spending screen and the up arrow closes this one; both paths
        // still return the superclass result.
        if (item.getItemId() == R.id.card_cost_detail) {
            //跳转花销明细
            Intent intent = new Intent(this, OutCardActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void appendCards(MyCardList r) {
        List<MyCard> list = r.getList();
        // Only the first page replaces the list, even when it is empty. Later pages are appended.
        if (page == 1) {
            cards.clear();
        }
        // An empty page adds nothing and page is not advanced, so the next load-more asks for the
        // same page again.
        if (list.size() == 0) {
            adapter.notifyDataSetChanged();
            return;
        }
        cards.addAll(list);
        ++page;
        adapter.notifyDataSetChanged();
    }

    private void showError(Throwable e) {
        ToastUtil.show(e.getMessage());
    }
}
