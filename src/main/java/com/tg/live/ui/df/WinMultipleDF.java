/*
 * A bottom dialog listing LuckyWin entries from the shared LuckyWinHolder, with swipe-to-refresh
 * and taps that open a user card. onCreateView registers with EventBus and onDestroy unregisters.
 * initViews performs an initial refresh, which creates the adapter from the holder's current list.
 * Updates can also arrive through onChanged as a lifecycle Observer. Tapping a row posts
 * EventShowCard for that winner's sending user and closes the dialog, and an EventDismissWindow
 * closes it from outside.
 */
package com.tg.live.ui.df;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.AdInfo2;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.LuckyWin;
import com.tg.live.entity.event.EventDismissWindow;
import com.tg.live.entity.event.EventShowCard;
import com.tg.live.ui.adapter.WinMultipleAdapter;
import com.tg.live.util.LuckyWinHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WinMultipleDF extends BaseDialogFragment implements Observer, SwipeRefreshLayout.OnRefreshListener, AdInfo2 {
    private static final String LOG_TAG = "WinMultipleDF";


    private WinMultipleAdapter adapter;

    private RecyclerView recyclerView;

    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onChanged(Object t) {
        // Unchecked cast: whatever this observes must emit a List<LuckyWin>.
        updateWinList((List<LuckyWin>) t);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the dismiss event reaches this dialog
        // from view creation until destruction.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_win_multiple, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(LOG_TAG, "onViewCreated: ");
        initViews(view);
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.win_multiple_rl);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout = view.findViewById(R.id.swipeLayout);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Runs once right away so the list shows the holder's current data without waiting for a
        // swipe; recyclerView must already be assigned, since onRefresh sets its adapter.
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        showAtBottom();
    }

    /**
     * On the first call this builds the adapter around winList. Later calls treat the change as
     * one entry appended to the list the adapter already holds and notify only the last position;
     * for example, size 5 notifies index 4. Later calls do not pass winList to the existing
     * adapter.
     */
    public void updateWinList(List<LuckyWin> winList) {
        Log.i(LOG_TAG, "onChanged: " + winList);
        if (adapter == null) {
            adapter = new WinMultipleAdapter(winList, getContext());
            adapter.setOnItemClickListener(this::onClick);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyItemInserted(winList.size() - 1);
        }
    }

    @Override
    public void onRefresh() {
        if (adapter == null) {
            adapter = new WinMultipleAdapter(LuckyWinHolder.getInstance().getWinList().getValue(), getContext());
            adapter.setOnItemClickListener(this::onClick);
            recyclerView.setAdapter(adapter);
        }
        adapter.setDataList(LuckyWinHolder.getInstance().getWinList().getValue());
        LuckyWinHolder.getInstance().getEmptyState().setValue(true);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View view, int position) {
        // position indexes the adapter's own list; a null entry is ignored and no event is posted.
        LuckyWin luckyWin = adapter.getDataList().get(position);
        if (luckyWin == null) return;
        EventShowCard eventShowCard = new EventShowCard();
        eventShowCard.setIdx(luckyWin.getFromUserIdx());
        // Only the user index is sent; the user object is left null.
        eventShowCard.setUser(null);

        EventBus.getDefault().post(eventShowCard);
        dismissDialog();
    }

    /**
     * Delivered on the main thread, so the dismissal happens on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDismissWindow event) {
        dismissDialog();
    }
}
