/*
 * Shows one voice-room category as a two-column grid with pull-to-refresh and load-more.
 * newInstance stores the menu type in the arguments, and onCreate passes it to VoiceViewModel. The
 * view model sends VoiceData through LiveData, and onDataLoaded clears or appends rows in items,
 * which the adapter reads directly. A List element inside items spans a whole row and is treated
 * as the banner list. Room taps hand the latest online list to AppHolder before entering the room.
 */
package com.tg.live.ui.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.VoiceData;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.im.entity.event.CardJumpEvent;
import com.tg.live.third.banner.OnItemClickListener;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.module.home.adapter.HomeVoiceAdapter;
import com.tg.live.ui.module.home.vip.VoiceViewModel;
import com.tg.live.ui.view.LoadMoreRecyclerView;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.RoomNavigator;
import com.zalveren.album.ItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VoiceSortFragment extends BaseFragment {

    protected Unbinder unbinder;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.content_list)
    LoadMoreRecyclerView recyclerView;

    @BindView(R.id.no_data)
    LinearLayout noDataLayout;

    @BindView(R.id.toHot)
    TextView toHot;

    /**
     * Read from the arguments key "tab_key_type_1". It stays 0 when there are no arguments.
     */
    private int menuType;
    private GridLayoutManager gridLayoutManager;

    /**
     * Holds the latest deduplicated batch from the view model, not every row shown. It is handed
     * to AppHolder when a room is opened.
     */
    private List<VoiceOnline> onlineList = new LinkedList<>();
    /**
     * The adapter holds this same list, so it is only cleared and added to, never reassigned, and
     * each change must be followed by notifyDataSetChanged.
     */
    private List<Object> items = new ArrayList<>();
    private HomeVoiceAdapter adapter;

    private VoiceViewModel viewModel;

    /**
     * Arguments are restored when the fragment is recreated, so the menu type survives that.
     */
    public static VoiceSortFragment newInstance(int menuType) {
        VoiceSortFragment sortFragment = new VoiceSortFragment();
        Bundle mArguments = new Bundle();
        mArguments.putInt("tab_key_type_1", menuType);
        sortFragment.setArguments(mArguments);
        return sortFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            menuType = arguments.getInt("tab_key_type_1");
        }
        // The view model is created and given the menu type and 0 here in onCreate, so the
        // observer set up in onCreateView finds it ready.
        viewModel = getViewModel(VoiceViewModel.class);
        viewModel.init(menuType, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.voice_sort_fragment, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_primary);

        // Tied to the view lifecycle, so updates stop once the view is destroyed and a new
        // observer is added with each new view.
        viewModel.getVoiceLiveData().observe(getViewLifecycleOwner(), data -> onDataLoaded(data));

        swipeRefreshLayout.setOnRefreshListener(() -> refreshData());

        toHot.setOnClickListener(view -> onHotClick(view));

        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // A List element takes both columns and every other row takes one. Positions past the end
        // of items also return 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.size() <= position) {
                    return 1;
                }
                if (items.get(position) instanceof List) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new HomeVoiceAdapter(items);
        recyclerView.setAdapter(adapter);

        // The listener's result is whatever viewModel.loadMore returns.
        recyclerView.setOnLoadMoreListener(() -> canLoadMore());
        adapter.setBannerListener((OnItemClickListener) position -> onBannerClick(position));
        adapter.setOnItemClickListener((ItemClickListener<Object>) (parent, itemView, data, position) -> onItemClick(parent, itemView, data, position));

        return inflate;
    }

    private void refreshData() {
        viewModel.refresh();
    }

    private void onHotClick(View v) {
        // Posts CardJumpEvent(1) before starting HomeActivity.
        EventBus.getDefault().post(new CardJumpEvent(1));
        startActivity(new Intent(getContext(), HomeActivity.class));
    }

    private boolean canLoadMore() {
        return viewModel.loadMore();
    }

    /**
     * Non-room rows, such as the banner list, are ignored. AppHolder gets onlineList, which is the
     * latest batch rather than every loaded row.
     */
    private void onItemClick(ViewGroup parent, View itemView, Object data, int position) {
        if (!(data instanceof VoiceOnline)) {
            return;
        }
        AppHolder.voiceOnlineList = null;
        AppHolder.voiceOnlineList = onlineList;
        RoomNavigator.enterVoiceRoom(getActivity(), (VoiceOnline) data);
    }

    /**
     * Expects the banner list at items index 0 and ignores positions outside it. The link routing
     * and token building match HomeVoiceFragment.openBanner.
     */
    public void onBannerClick(int position) {
        Object obj = items.get(0);
        if (!(obj instanceof List)) {
            return;
        }
        List banners = (List) obj;
        if (banners.size() <= position) {
            return;
        }
        AdInfo adInfo = (AdInfo) banners.get(position);
        String link = adInfo.getLink();
        String title = adInfo.getTitle();
        String headUrl = adInfo.getHeadUrl();
        String shareDesc = adInfo.getShareDesc();

        String roomUrl = ApiUrls.buildRoomUrl("/game/index.aspx");
        if (link.toLowerCase().contains(roomUrl)) {
            Intent mIntent = new Intent(getActivity(), WebActivity.class);
            mIntent.putExtra("web_type", "web_game");
            startActivity(mIntent);
        } else if (link.toLowerCase().startsWith("http")) {
            String str = "" + AppHolder.getInstance().getUserIdx() + "|token=" + AppHolder.getInstance().getUserPassword() + "|from=androidhotad|index=" + (position + 1);
            String encryptStr = Base64.encodeToString(CryptoUtil.encrypt("".getBytes(), str.getBytes()), Base64.NO_WRAP);

            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("web_url", ApiUrls.isAppUrl(link) ? link + "?token=" + encryptStr : link);
            intent.putExtra("web_title", title);
            intent.putExtra("web_head", headUrl);
            intent.putExtra("web_share", shareDesc);
            intent.putExtra("web_type", "web_banner");
            startActivity(intent);
        }
    }

    /**
     * Both init and refresh data clear the rows, and any other data is appended. An empty batch
     * shows the no-data view only when no rows remain, so an empty load-more page keeps the
     * existing rows visible.
     */
    private void onDataLoaded(VoiceData data) {
        if (data == null) {
            return;
        }

        // Both the pull-to-refresh spinner and the load-more state are reset on every non-null
        // result, whether or not it has rows.
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setLoading(false);


        List<Object> dataList = items;
        if (data.isInit()) {
            dataList.clear();
        } else if (data.isRefresh()) {
            dataList.clear();
        }


        boolean hasNoData = data.getVoiceOnlineList() == null || data.getVoiceOnlineList().size() == 0;
        if (hasNoData) {
            noDataLayout.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            onlineList = data.getVoiceOnlineList();
            // Duplicates are removed within this batch only. Rows already in items from earlier
            // pages are not checked.
            removeDuplicates(onlineList);
            dataList.addAll(onlineList);

            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The observer can fire before the adapter is attached, and then notifyDataSetChanged is
        // skipped.
        if (recyclerView.getAdapter() == null) {
            return;
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the first room for each roomid. The inner loop walks backward, so each removal only
     * shifts entries it has already checked. For example, ids [5, 7, 5, 7] become [5, 7].
     */
    private void removeDuplicates(List<VoiceOnline> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getRoomid() == list.get(i).getRoomid()) {
                    list.remove(j);
                }
            }
        }
    }

    /**
     * Unbinding nulls the bound view fields, so view code must not run after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The parent calls this when the page is shown, and it scrolls the grid back to the top.
     */
    @Override
    public void onLazyLoad() {
        scrollToTop(recyclerView);
    }
}
