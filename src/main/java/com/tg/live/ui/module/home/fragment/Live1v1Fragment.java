/*
 * Shows the 1v1 list as a pull-to-refresh, load-more RecyclerView whose rows all come from the
 * single items list shared with the adapter. Results from Live1v1ViewModel arrive through LiveData
 * in showData. That method clears, trims or appends items depending on whether the result is a
 * first load, a refresh or a next page, then notifies the adapter. When a banner list is loaded it
 * sits in slot 0 of items, and openBanner and the sticky event handler both read that slot.
 */
package com.tg.live.ui.module.home.fragment;

import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.Live1v1FragmentBinding;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.EventBusEntity;
import com.tg.live.entity.ListBean;
import com.tg.live.entity.Live1v1Data;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.module.home.list.adapter.HomeItemAdapter;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ListUtils;
import com.tg.live.ui.activity.AnchorDetailActivity;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.module.home.viewmodel.Live1v1ViewModel;
import com.tg.live.ui.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Live1v1Fragment extends BaseFragment {
    private Live1v1FragmentBinding binding;
    /**
     * Handed to HomeItemAdapter by reference, so every change to it must be followed by
     * notifyDataSetChanged. Slot 0 may hold a List<AdInfo> rather than a row item.
     */
    private List<Object> items = new ArrayList<>();
    private Live1v1ViewModel viewModel;

    /**
     * A null result means there is nothing to show, so the list is hidden and the empty view
     * shown. Otherwise the loading and refreshing indicators are stopped before items is rebuilt.
     */
    private void showData(Live1v1Data liveData) {
        if (liveData != null) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setLoading(false);
            binding.refreshLayout.setRefreshing(false);

            List<ListBean> listBeans = liveData.getOneByOneList();
            List<Object> values = items;
            // A first-page result starts from an empty list. A refresh keeps only element 0, so
            // [banners, a, b, c] becomes [banners] before the new rows are appended. A next-page
            // result keeps everything and appends.
            if (liveData.isInit())
                values.clear();
            else if (liveData.isRefresh()) {
                // The fresh rows are also posted on the EventBus under code 2222, before the local
                // list is trimmed.
                EventBus.getDefault().post(new EventBusEntity<>(2222, listBeans));
                while (values.size() > 1)
                    values.remove(values.size() - 1);        //刷新
            }

            List<AdInfo> adInfoList = liveData.getBannerList();
            // Inserted at index 0 so that openBanner and onEvent find the banner list in the first
            // slot.
            if (adInfoList != null)
                values.add(0, adInfoList);

            if (listBeans != null)
                ListUtils.addAll(values, listBeans);
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            // Returns quietly if no adapter is attached yet; items still holds the new data.
            if (adapter == null) return;
            adapter.notifyDataSetChanged();
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Only the tab type goes into the arguments, and onCreate reads it back under the same key.
     */
    public static Live1v1Fragment newInstance(int type) {

        Live1v1Fragment fragment = new Live1v1Fragment();
        Bundle args = new Bundle();
        args.putInt("tab_key_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments no ViewModel is obtained and nothing is loaded.
        if (arguments != null) {
            int type = arguments.getInt("tab_key_type");
            viewModel = ViewModelProviders.of(this).get(Live1v1ViewModel.class);
            // LiveData delivers only while the fragment is at least started, so showData runs
            // after onCreateView has set binding. The -1 goes in as the second (gender) argument.
            viewModel.getLiveData().observe(this, this::showData);
            viewModel.loadFirstPage(type, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.live_1v1_fragment, container, false);
        SwipeRefreshLayout swipeRefreshLayout = binding.refreshLayout;
        LoadMoreRecyclerView recyclerView = binding.recyclerView;

        // The spinner shows at once and stays on until the first showData call turns it off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_primary);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        HomeItemAdapter adapter = new HomeItemAdapter(items);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((parent, view, data, position) -> {
            // Rows that are not a ListBean, such as the banner slot, are ignored. An anchor row
            // opens its detail screen, keyed by the anchor's user index.
            if (!(data instanceof ListBean)) return;
            Intent intent = new Intent(getActivity(), AnchorDetailActivity.class);
            intent.putExtra("anchorIdx", ((ListBean) data).getUseridx());
            startActivity(intent);
        });
        adapter.setOnBannerClickListener(this::openBanner);

        // The ViewModel loads the next page and refresh, and both results come back through
        // showData.
        recyclerView.setOnLoadMoreListener(() -> viewModel.loadNextPage());

        swipeRefreshLayout.setOnRefreshListener(() -> viewModel.refresh());

        binding.homeButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), HomeActivity.class)));
        return binding.getRoot();
    }

    //banner点击.
    private void openBanner(int data) {
        // data is the clicked banner's position. The click is ignored unless slot 0 holds the
        // banner list and the position falls inside it.
        Object adsData = items.get(0);
        if (!(adsData instanceof List)) return;
        @SuppressWarnings("unchecked")
        List<AdInfo> adInfoList = (List<AdInfo>) adsData;
        if (adInfoList.size() <= data) return;
        AdInfo adInfo = adInfoList.get(data);
        String link = adInfo.getLink();
        String title = adInfo.getTitle();
        String headUrl = adInfo.getHeadUrl();
        String shareDesc = adInfo.getShareDesc();
        // Only links that start with http, in any letter case, are opened; anything else does
        // nothing.
        if (link.toLowerCase().startsWith("http")) {
            // The user's credentials are encrypted and appended to a link on the app's own hosts as a token
            StringBuilder param = new StringBuilder();
            // The plain text has the form userIdx|token=password|from=androidhotad|index=n, where
            // n is the 1-based banner position, so clicking the first banner (data 0) gives
            // index=1.
            param.append(AppHolder.getInstance().getUserIdx()).append("|")
                    .append("token=").append(AppHolder.getInstance().getUserPassword()).append("|")
                    .append("from=androidhotad|")
                    .append("index=").append(data + 1);

            // The encrypted bytes are Base64-encoded with NO_WRAP so that no line breaks end up
            // inside the URL query.
            String token = "?token=" + Base64.encodeToString(CryptoUtil.encrypt("".getBytes(), param.toString().getBytes()), Base64.NO_WRAP);

            Intent intent = new Intent(getActivity(), WebActivity.class);
            // The token is appended only when ApiUrls.isAppUrl accepts the link; other links open
            // unchanged.
            intent.putExtra("web_url", ApiUrls.isAppUrl(link) ? link + token : link);
            intent.putExtra("web_title", title);
            intent.putExtra("web_head", headUrl);
            intent.putExtra("web_share", shareDesc);
            intent.putExtra("web_type", "web_banner");
            startActivity(intent);
        }
    }

    /**
     * Sticky, so an event posted before this subscriber was registered is still delivered. It runs
     * on the main thread because it edits items and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(@NonNull final EventBusEntity event) {
        List<ListBean> listBeans = (List<ListBean>) event.data;
        List<Object> itemList = items;
        // Only code 1111 is handled, and only when items already has content. Everything after
        // slot 0 is replaced by the event's list, the same way a refresh works in showData.
        if (event.code == 1111 && itemList.size() != 0) {
            while (itemList.size() > 1) {
                itemList.remove(itemList.size() - 1);
            }
            ListUtils.addAll(itemList, listBeans);
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (adapter == null) return;
            adapter.notifyDataSetChanged();
        }
    }
}
