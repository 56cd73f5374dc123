/*
 * Runs the hot tab of the home screen. It shows a two-column, swipe-to-refresh grid fed by
 * HomeViewModel and plays the live stream of the focused anchor card. Each hot-data delivery
 * reaches onDataLoaded, which extends or rebuilds the items list that HomeMultiTypeAdapter draws
 * from; recommended rooms, insert cards and an ad row are merged into that list. Clicks are routed
 * by item type to room, voice-room, web or history screens, and the current items are handed to
 * RoomNavigator before a room opens. Lifecycle, visibility and header-scroll changes pause or
 * restart the anchor stream and the in-grid videos of recommended rooms.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseBindingViewHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.databinding.HotAnchorItemBinding;
import com.tg.live.databinding.HotAnchorLayoutBinding;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.HomeInsert;
import com.tg.live.entity.HomeVideo;
import com.tg.live.entity.HotData;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.event.JumpVoiceEvent;
import com.tg.live.manager.EventTracker;
import com.tg.live.ui.module.home.vip.HomeViewModel;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.BlurImageLoader;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DeviceUtil;
import com.tg.live.util.RoomNavigator;
import com.tg.live.third.rvpage.PageSnapHelper;
import com.tg.live.third.rvpage.ScaleLayoutManager;
import com.tg.live.third.rvpage.ViewPagerLayoutManager;
import com.tg.live.ui.activity.LookRecordActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.adapter.HotAnchorAdapter;
import com.tg.live.ui.module.home.adapter.HomeMultiTypeAdapter;
import com.tg.live.ui.view.HomeAnchorView;
import com.tg.live.ui.view.LoadMoreRecyclerView;
import com.tg.live.ui.view.StickyLayout;
import com.zalveren.album.ItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HotAnchorFragment extends BaseFragment {

    /**
     * Log tag for the pause and resume messages written by stopVideos and resumeVideos.
     */
    private static final String VIDEO_TAG = "video";
    private HotAnchorLayoutBinding binding;
    private boolean hasInitRecycler;
    /**
     * The same list object is passed to HomeMultiTypeAdapter, so any change here must be followed
     * by a notify on the adapter. It holds mixed types: a title String, RoomHome rooms, HomeInsert
     * cards, a List of voice inserts and a List of AdInfo ads.
     */
    private List<Object> items = new ArrayList<>();
    private HomeMultiTypeAdapter adapter;
    private HomeViewModel viewModel;
    private GridLayoutManager gridLayoutManager;

    /**
     * Recommended rooms from the view model. On init or refresh they go right after the title row,
     * and stopVideos and resumeVideos use them to find the grid cells that hold videos.
     */
    private List<RoomHome> roomList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.hot_anchor_layout, container, false);
        viewModel = getViewModel(HomeViewModel.class);
        viewModel.init(0, 0);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();

        // Storing the recommended list triggers no redraw; it appears in the grid at the next init
        // or refresh delivery of hot data.
        viewModel.getRecommendLiveData().observe(getViewLifecycleOwner(), this::setRoomList);

        viewModel.getHotLiveData().observe(getViewLifecycleOwner(), this::onDataLoaded);
        binding.stickLayout.setOnHeadScrollCallback(this::onHeadScroll);
    }

    private void setRoomList(List list) {
        roomList = list;
    }

    /**
     * Expanding the sticky header pauses the focused anchor at once. Collapsing it restarts the
     * anchor after a 500 ms delay posted on the sticky layout.
     */
    private void onHeadScroll(boolean expand) {
        if (expand) {
            pauseAnchor();
        } else {
            binding.stickLayout.postDelayed(this::refreshCurrentAnchor, 500);
        }
    }

    private void refreshCurrentAnchor() {
        updateAnchorView();
    }

    private ScaleLayoutManager scaleLayoutManager;
    /**
     * Carousel index of the current anchor, where -1 means none; updateAnchorView re-reads it from
     * the layout manager.
     */
    private int currentPosition = -1;
    /** 闲播秀场数据*/
    private List<RoomHome> anchors = new ArrayList<>();
    private int lastPosition = -1;
    //当前视频
    private HomeAnchorView anchorView;
    /**
     * Room whose stream updateAnchorView plays; it is set together with anchorView in playAnchor.
     */
    @Nullable private RoomHome currentRoom;

    /**
     * Kept in step with onHiddenChanged so that onResume does not start the stream while the
     * fragment is hidden.
     */
    private boolean isHidden;

    //显示主播
    private void showAnchors(@Nullable List<RoomHome> onlineList) {
        if (onlineList != null && onlineList.size() > 0) {
            binding.topLayout.setVisibility(View.VISIBLE);
        } else {
            binding.topLayout.setVisibility(View.GONE);
            onlineList = new ArrayList<>();
        }
        CheckUtils.removeDuplicates2(onlineList);

        //内容不一致时刷新数据
        if (CheckUtils.isSameContent(anchors, onlineList)) {
            return;
        }

        resetAnchors();
        binding.indicator.reset();
        anchors.addAll(onlineList);

        final RecyclerView rvVideo = binding.rvVideo;
        HotAnchorAdapter adapter = new HotAnchorAdapter(anchors);
        scaleLayoutManager = new ScaleLayoutManager.Builder(getContext(), 60)
                .setOrientation(ScaleLayoutManager.HORIZONTAL)
                .setMinScale(0.8f)
                .setMinAlpha(0.6f)
                .setMaxVisibleItemCount(3)
                .build();
        //主播个数大于2使用循环滚动
        if (anchors.size() > 2) {
            scaleLayoutManager.setInfinite(true);
        }
        rvVideo.setLayoutManager(scaleLayoutManager);
        rvVideo.setAdapter(adapter);
        if (!hasInitRecycler) {
            new PageSnapHelper().attachToRecyclerView(rvVideo);
            hasInitRecycler = true;
        }

        if (anchors != null && anchors.size() > 0) {
            int defaultPosition = anchors.size() > 1 ? 1 : 0;
            if (defaultPosition == 1) {
                scaleLayoutManager.scrollToPosition(defaultPosition);
                currentPosition = defaultPosition;
            }
            binding.indicator.init(anchors.size(), defaultPosition);
            BlurImageLoader.loadBlurred(getContext(), anchors.get(defaultPosition).getHeadImg(), binding.ivBp);
        }

        scaleLayoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (currentPosition == position) {
                    return;
                }
                binding.indicator.setCurrentItem(position);
                playAnchor(currentPosition);
                if (position < anchors.size() && anchors.get(position) != null) {
                    BlurImageLoader.loadBlurred(getContext(), anchors.get(position).getHeadImg(), binding.ivBp);

                    final ViewDataBinding anchorBinding = getAnchorBinding(position);
                    if (anchorBinding == null) {
                        return;
                    }
                    anchorView = ((HotAnchorItemBinding) anchorBinding).recAnchorView.hotAnchor;
                    currentRoom = anchors.get(position);
                    updateAnchorView();
                    EventTracker.getInstance().track(new ClickParam("window_anchor_switch"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
        adapter.setOnItemClickListener((ItemClickListener<RoomHome>) this::onAnchorClick);
    }

    private void onAnchorClick(ViewGroup parent, View view, RoomHome user, int position) {
        openRoom(user);
        EventTracker.getInstance().track(new ClickParam("window_anchor_click"));
    }

    /**
     * Wires the grid for each new view. The refresh spinner starts here and stays on until data
     * arrives. Span sizes, type-based clicks, ad clicks, load-more and pull-to-refresh are all
     * connected to the view model.
     */
    private void setupRecyclerView() {
        final SwipeRefreshLayout swipeRefresh = binding.swipeRefresh;
        final LoadMoreRecyclerView recycler = binding.recyclerView;
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setColorSchemeResources(R.color.color_primary);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A position not yet present in items takes a single span instead of throwing.
                if (items.size() <= position) return 1;
                Object item = items.get(position);
                // Lists take the full row, except a voice-insert list (first element a
                // HomeInsert), which takes one column. Example: items [title, room, room, ads]
                // give spans 1, 1, 1, 2.
                if (item instanceof List) {
                    final List<?> list = (List<?>) item;
                    if (list.size() > 0 && list.get(0) instanceof HomeInsert) {
                        return 1;
                    }
                    return gridLayoutManager.getSpanCount();
                } else if (item instanceof HomeVideo) {
                    //整行显示
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        recycler.setLayoutManager(gridLayoutManager);

        adapter = new HomeMultiTypeAdapter(getContext(), items);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener<Object>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Dispatches on the runtime type of the clicked item, matching the kinds of
                // element stored in items.
                if (item instanceof RoomHome) {
                    openRoom((RoomHome) item);
                } else if (item instanceof String) {
                    String title = (String) item;
                    // The title row is a plain String, so it is recognised by comparing it with
                    // the same resource text that onDataLoaded inserts.
                    if (title.equals(getResources().getString(R.string.look_record_title))) {
                        Intent intent = new Intent(getActivity(), LookRecordActivity.class);
                        startActivity(intent);
                    }
                } else if (item instanceof HomeInsert) {
                    final HomeInsert insert = (HomeInsert) item;
                    // Livetype 2 enters a voice room built from the insert's ids and photo.
                    // parseInt throws NumberFormatException if either id is not numeric.
                    if (insert.getLivetype() == 2) {
                        VoiceOnline online = new VoiceOnline();
                        online.setRoomid(Integer.parseInt(insert.getVoiceroomid()));
                        online.setServerid(Integer.parseInt(insert.getVoiceserverid()));
                        online.setRoomphoto(insert.getHeadimg());
                        AppHolder.voiceOnlineList = null;
                        RoomNavigator.enterVoiceRoom(getContext(), online);
                    } else if (insert.getLivetype() == 5) {
                        String content = "" + AppHolder.getInstance().getUserIdx() + "|token=" + AppHolder.getInstance().getUserPassword() + "|from=androidhotad";
                        String ecodeString = Base64.encodeToString(CryptoUtil.encrypt("".getBytes(), content.getBytes()), 2);
                        ecodeString = "?token=" + ecodeString;
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("web_url", ApiUrls.isAppUrl(insert.getAddress()) ? insert.getAddress() + ecodeString : insert.getAddress());
                        intent.putExtra("web_type", "web_banner");
                        startActivity(intent);
                    } else {
                        // Any other livetype opens the insert room after RoomNavigator receives
                        // the current list.
                        RoomNavigator.updateHomeVideoList(items);
                        RoomNavigator.openHomeInsertRoom(getContext(), insert);
                    }
                } else if (item instanceof List) {
                    final List<?> list = (List<?>) item;
                    if (list.size() > 0 && list.get(0) instanceof HomeInsert) {
                        EventBus.getDefault().post(new JumpVoiceEvent());
                    }
                }
            }
        });

        adapter.setOnAdClickListener(this::onAdClick);
        // Whether more can load is decided by the view model, and its boolean is returned to the
        // recycler.
        recycler.setOnLoadMoreListener(this::canLoadMore);
        swipeRefresh.setOnRefreshListener(this::refreshData);
        onEmptyHook();
        //解决闪屏
        ((SimpleItemAnimator) Objects.requireNonNull(recycler.getItemAnimator())).setSupportsChangeAnimations(false);

        binding.stickLayout.addOnScrollListener(new StickyLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dy) {
                // onEmptyHook runs only after the scroll has come to rest.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    onEmptyHook();
                }
            }
        });
    }

    private boolean canLoadMore() {
        return viewModel.loadMore();
    }

    private void refreshData() {
        viewModel.refresh();
    }

    /**
     * Pauses in-grid videos, but only for recommended rooms. Each room is looked up in items and
     * its holder is fetched by layout position; rooms missing from items or not laid out (null
     * holder) are skipped. Nothing happens until both lists are non-empty and the adapter exists.
     */
    private void stopVideos() {
        if (CheckUtils.isListEmpty(roomList)) {
            return;
        }
        if (CheckUtils.isListEmpty(items)) {
            return;
        }
        if (adapter == null) {
            return;
        }

        int size = roomList.size();

        for (int i = 0; i < size; i++) {
            int position = items.indexOf(roomList.get(i));
            if (position == -1) continue;
            final RecyclerView.ViewHolder vh = binding.recyclerView.findViewHolderForLayoutPosition(position);
            if (vh == null) continue;
            if (vh instanceof BaseBindingViewHolder) {
                Log.e(VIDEO_TAG, "stopRVItemVideo: " + vh);
                adapter.pauseVideo((BaseBindingViewHolder) vh);
            }
        }
    }

    /**
     * Works like stopVideos, calling resumeVideo on the same laid-out holders of recommended
     * rooms.
     */
    private void resumeVideos() {
        if (CheckUtils.isListEmpty(roomList)) {
            return;
        }
        if (CheckUtils.isListEmpty(items)) {
            return;
        }
        if (adapter == null) {
            return;
        }

        int size = roomList.size();

        for (int i = 0; i < size; i++) {
            int position = items.indexOf(roomList.get(i));
            if (position == -1) continue;
            final RecyclerView.ViewHolder vh = binding.recyclerView.findViewHolderForLayoutPosition(position);
            if (vh == null) continue;
            if (vh instanceof BaseBindingViewHolder) {
                Log.e(VIDEO_TAG, "resumeRVItemVideo: " + vh);
                adapter.resumeVideo((BaseBindingViewHolder) vh);
            }
        }
    }

    /**
     * position indexes items, and subPosition indexes the ad list inside that row. A click on a
     * non-list row or past the end of the list is ignored, and the picked element is cast to
     * AdInfo.
     */
    private void onAdClick(int position, int subPosition) {
        final Object item = items.get(position);
        if (!(item instanceof List)) return;
        final List<?> ads = (List<?>) item;
        if (ads.size() <= subPosition) return;

        AdInfo adInfo = (AdInfo) ads.get(subPosition);
        String url = adInfo.getLink(); //跳转链接
        String title = adInfo.getTitle(); //分享标题
        String headUrl = adInfo.getHeadUrl(); //分享的头像url
        String desc = adInfo.getShareDesc();//分享描述
        // Game-page links open the game web screen without passing the link. Other links starting
        // with http (which covers https too) open as a shareable banner page, and any other link
        // does nothing.
        if (url.toLowerCase().contains(ApiUrls.buildRoomUrl("/game/index.aspx"))) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("web_type", "web_game");
            startActivity(intent);
        } else if (url.toLowerCase().startsWith("http")) {
            // Uses the same token scheme as the livetype 5 insert, with a different from value and
            // the device id added. The token is appended only for app URLs.
            String content = "" + AppHolder.getInstance().getUserIdx() + "|token=" + AppHolder.getInstance().getUserPassword() + "|from=com.example.chatroom|deviceid=" + DeviceUtil.getDeviceId(getContext());
            String newUrl = Base64.encodeToString(CryptoUtil.encrypt("".getBytes(), content.getBytes()), 2);
            newUrl = "?token=" + newUrl;
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("web_url", ApiUrls.isAppUrl(url) ? url + newUrl : url);
            intent.putExtra("web_title", title);
            intent.putExtra("web_head", headUrl);
            intent.putExtra("web_share", desc);
            intent.putExtra("web_type", "web_banner");
            startActivity(intent);
        }
    }

    private void onEmptyHook() {
    }

    /**
     * Applies one hot-data delivery. Null data is ignored and leaves the spinners as they are.
     * Otherwise both loading indicators stop, items is extended or rebuilt, the adapter is
     * notified, and the list is published to RoomNavigator.
     */
    private void onDataLoaded(HotData data) {
        if (data == null) return;
        binding.swipeRefresh.setRefreshing(false);
        binding.recyclerView.setLoading(false);

        // Local alias of the field; it is the same list object the adapter holds.
        final List<Object> items = this.items;

        List<RoomHome> homeList = data.getLiveList();
        if (homeList != null && homeList.size() > 0) {
            // Load-more appends the page, merges the inserts again and removes duplicates.
            if (data.isLoadMore()) {
                items.addAll(homeList);
                mergeInserts(items, data);
                CheckUtils.removeDuplicates(this.items);
            }
        }

        //第一行显示闲置秀场列表，初始化和刷新再显示
        if (homeList != null && homeList.size() > 0) {
            // Init or refresh rebuilds the list in this order: title row, recommended rooms, live
            // list, merged inserts, ad row. An empty or null live list leaves the old items in
            // place, though the adapter is still notified.
            if (data.isInit() || data.isRefresh()) {
                items.clear();
                adapter.releaseVideos();
                items.add(getString(R.string.look_record_title));
                if (roomList != null) {
                    items.addAll(roomList);
                }
                items.addAll(homeList);
                mergeInserts(items, data);
                CheckUtils.removeDuplicates(this.items);
                final List<AdInfo> adInfos = data.getAdInfoList();
                if (adInfos != null) {
                    // The ad list goes in as one row at index 6 when there are more than six
                    // items, otherwise at the end. Example: with 10 items the ads take the seventh
                    // slot; with 4 items they go in at index 4.
                    if (items.size() > 6) {
                        items.add(6, adInfos);
                    } else {
                        items.add(adInfos);
                    }
                }
            }
        }

        // Without an adapter on the recycler this returns early, which also skips publishing to
        // RoomNavigator.
        RecyclerView.Adapter<?> adapter1 = binding.recyclerView.getAdapter();
        if (adapter1 == null) {
            return;
        }
        adapter1.notifyDataSetChanged();
        RoomNavigator.updateHomeVideoList(items);
    }

    /**
     * Places insert cards into items in place. Other inserts are removed first so that repeated
     * merges do not duplicate them. Each is then added at its getMyposition index when that index
     * is below the current size; an insert whose index is past the end is not added.
     */
    private void mergeInserts(List<Object> items, HotData data) {
        final List<HomeInsert> otherInserts = data.getOtherInsertList();
        final List<HomeInsert> voiceInserts = data.getVoiceInsertList();

        if (otherInserts != null && otherInserts.size() > 0) {
            items.removeAll(otherInserts);
            for (HomeInsert insert : otherInserts) {
                if (items.contains(insert)) {
                    return;
                }
                if (insert.getMyposition() < items.size()) {
                    items.add(insert.getMyposition(), insert);
                }
            }
        }

        // Voice inserts are stored as a single List element, so remove(voiceInserts) takes out an
        // equal earlier row. The new row goes at the recommended-room count when that list is
        // non-empty, else at index 3 when there are more than three items, else at the end.
        // Example: 2 items and no recommended rooms put it at index 2.
        if (voiceInserts != null && voiceInserts.size() > 0) {
            items.remove(voiceInserts);
            int pos = items.size();
            if (!CheckUtils.isListEmpty(roomList)) {
                pos = roomList.size();
            } else if (items.size() > 3) {
                //不超过3条
                pos = 3;
            }
            items.add(pos, voiceInserts);
        }
    }

    /**
     * The current items are published first so RoomNavigator has the list when the room opens.
     */
    private void openRoom(RoomHome user) {
        RoomNavigator.updateHomeVideoList(items);
        RoomNavigator.openRoomHome(getActivity(), user);
    }

    /**
     * Hiding pauses the anchor stream and the grid videos at once. Showing resumes the grid videos
     * now and restarts the stream after 500 ms. The binding check covers calls made before the
     * view exists.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (hidden) {
            pauseAnchor();
            stopVideos();
        } else {
            if (binding == null) {
                return;
            }
            binding.getRoot().postDelayed(this::updateAnchorView, 500);
            resumeVideos();
        }
    }

    /**
     * The stream restarts only when the fragment is not hidden; the grid videos resume either way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            updateAnchorView();
        }
        resumeVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAnchor();
        stopVideos();
    }

    /**
     * Returns null when no holder is bound at that adapter position, such as an off-screen card.
     * Any holder found there must be a BaseBindingViewHolder for the cast to succeed.
     */
    private ViewDataBinding getAnchorBinding(int position) {
        final BaseBindingViewHolder holder =
                (BaseBindingViewHolder) binding.rvVideo.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return null;
        }
        return holder.getBinding();
    }

    private void resetAnchors() {
        pauseAnchor();
        anchors.clear();
        anchorView = null;
        currentRoom = null;
    }

    /**
     * Syncs currentPosition with the carousel, then starts currentRoom's stream in anchorView
     * unless its player is already playing; starting also clears isHidden. Playback is left alone
     * when anchorView is null.
     */
    void updateAnchorView() {
        if (scaleLayoutManager != null) {
            currentPosition = scaleLayoutManager.getCurrentPosition();
        }
        if (anchorView != null && !anchorView.isPlayerPlaying()) {
            anchorView.playStream(currentRoom.getRtmpaddress());
            isHidden = false;
        }
    }

    /**
     * Stops the card at the carousel's current position; it does nothing before the carousel has a
     * layout manager.
     */
    void pauseAnchor() {
        if (scaleLayoutManager == null) {
            return;
        }
        playAnchor(scaleLayoutManager.getCurrentPosition());
    }

    /**
     * Stops the anchor card at the given index. The card is marked not streaming and becomes
     * anchorView, and its playback is paused if the player is running. Negative indexes and
     * unbound cards return early, and an index past the end of anchors keeps the mark but leaves
     * currentRoom unchanged.
     */
    private void playAnchor(final int currentPosition) {
        if (currentPosition < 0) {
            return;
        }
        final ViewDataBinding anchorBinding = getAnchorBinding(currentPosition);
        if (anchorBinding == null) {
            return;
        }
        anchorView = ((HotAnchorItemBinding) anchorBinding).recAnchorView.hotAnchor;
        anchorView.markNotStreaming();
        if (anchors.size() <= currentPosition) {
            return;
        }
        currentRoom = anchors.get(currentPosition);
        if (!anchorView.isPlayerPlaying()) {
            return;
        }
        anchorView.pausePlayback();
    }

    @Override
    public void onDestroy() {
        if (adapter != null) adapter.notifyDataSetChanged();
        super.onDestroy();
    }
}
