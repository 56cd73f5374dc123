/*
 * Shows a paged two-column grid of live rooms for one home tab, with an ad banner above it. The
 * tab's part number picks one of three server queries: 7 sends the device location, 8 asks for a
 * separate anchor list, and any other value is sent as the part parameter. Pull-to-refresh goes
 * back to page 1, and reaching the end of the list asks for the next page. Every response goes
 * through appendRooms, which updates the shared pageIndex and totalPage fields that decide whether
 * more pages may be requested. Banner data comes from the view model's ad list, and tapping a
 * banner opens a web page.
 */
package com.tg.live.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rxhttp.wrapper.param.RxHttp;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.BaseLiveItem;
import com.tg.live.entity.HomeMenu;
import com.tg.live.entity.PageList;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.event.EventTab;
import com.tg.live.im.entity.event.CardJumpEvent;
import com.tg.live.manager.VideoDnsManager;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.third.banner.BannerClickListener;
import com.tg.live.third.banner.BannerHolderCreator2;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.module.home.adapter.HotLiveAdapter;
import com.tg.live.ui.module.home.vip.HomeViewModel;
import com.tg.live.ui.view.ConvenientBanner;
import com.tg.live.ui.view.LoadMoreRecyclerView;
import com.tg.live.ui.view.StickyLayout;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.LocationHelper;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BaseHomeFragment extends BaseFragment {
    @BindView(R.id.content_list)
    LoadMoreRecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout noDataLayout;
    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.stick_layout)
    StickyLayout stickyLayout;
    @BindView(R.id.open_position_tip)
    TextView open_position_tip;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.toHot)
    TextView toHot;
    private GridLayoutManager layoutManager;
    private HotLiveAdapter adapter;
    private HomeViewModel viewModel;
    private int partType;
    private final static String TAB_KEY_TYPE = "tab_key_type";
    private final static String TAB_KEY_TYPE_1 = "tab_key_type_1";
    /**
     * Index into the adapter's items of the item whose video preview is showing, or -1 when none
     * is; resetPlayingItem clears it.
     */
    private int playingPosition = -1;
    private boolean hasLocationPermission;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private String title;
    /**
     * Stores only the part number, so no title is saved and tv_title later gets null text.
     */
    public static BaseHomeFragment newInstance(int type) {
        BaseHomeFragment baseHomeFragment = new BaseHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_KEY_TYPE, type);
        baseHomeFragment.setArguments(bundle);
        return baseHomeFragment;
    }

    /**
     * The menu's part becomes the tab type and its name becomes the title shown in tv_title.
     */
    public static BaseHomeFragment newInstance(HomeMenu homeMenu) {
        BaseHomeFragment baseHomeFragment = new BaseHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_KEY_TYPE, homeMenu.getPart());
        bundle.putString(TAB_KEY_TYPE_1, homeMenu.getName());
        baseHomeFragment.setArguments(bundle);
        return baseHomeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments partType stays 0 and title stays null, so the default part-list query
        // is used.
        Bundle bundle = getArguments();
        if (bundle != null) {
            partType = bundle.getInt(TAB_KEY_TYPE);
            title = bundle.getString(TAB_KEY_TYPE_1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        unbinder2 = ButterKnife.bind(this, view);
        viewModel = getViewModel(HomeViewModel.class);
        viewModel.clearRequests(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setColorSchemeResources(R.color.color_primary);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        recyclerView.setOnLoadMoreListener(this::loadNextPage);
        initAdapters();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // A request is made only when no page has loaded yet. If this instance already holds pages
        // from an earlier view (pageIndex above 1), the new adapter is built over the same
        // roomList and shows them without a request.
        if (pageIndex == 1) {
            if (partType == 7) {
                loadNearbyLive(pageIndex);
            } else if (partType == 8) {
                loadTalentAnchors(pageIndex);
            } else {
                loadPartList(pageIndex);
            }
        }
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        stickyLayout.setOnScrollListener(new StickyLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int dy) {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    updateVisibility();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dy) {

            }
        });
        tv_title.setText(title);
        // The observer is tied to the view lifecycle, so the banner is rebuilt only while the view
        // exists.
        viewModel.getAdListLiveData().observe(getViewLifecycleOwner(), this::onBannerDataChanged);
    }


    /**
     * With no network the spinner stops at once and nothing is requested. Otherwise pageIndex goes
     * back to 1, so appendRooms replaces the lists instead of adding to them.
     */
    private void refresh() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showResToast(R.string.network_connection_timeout);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        pageIndex = 1;
        swipeRefreshLayout.setRefreshing(true);
        if (partType == 7) {
            loadNearbyLive(pageIndex);
        } else if (partType == 8) {
            loadTalentAnchors(pageIndex);
        } else {
            loadPartList(pageIndex);
        }
    }

    /**
     * Returns whether a request was started. pageIndex != 1 blocks load-more until the first page
     * has arrived, because pageIndex only rises on a non-empty response. pageIndex <= totalPage
     * stops after the last page: with totalPage 3, once page 3 arrives pageIndex is 4 and this
     * returns false.
     */
    private boolean loadNextPage() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return false;
        }
        if (pageIndex != 1 && pageIndex <= totalPage) {
            if (partType == 7) {
                loadNearbyLive(pageIndex);
            } else if (partType == 8) {
                loadTalentAnchors(pageIndex);
            } else {
                loadPartList(pageIndex);
            }
            return true;
        }
        return false;
    }

    private void onBannerDataChanged(List<AdInfo> list) {
        setupBanner(list);
    }

    /**
     * Turns off the video preview of the item at playingPosition and redraws that cell. It does
     * nothing when no position is set or the list has become shorter than the position. If that
     * item is not a BaseLiveItem, the position is kept.
     */
    private void resetPlayingItem() {
        if (this.playingPosition == -1) {
            return;
        }
        if (adapter.getItems() == null
                || adapter.getItems().size() <= this.playingPosition) {
            return;
        }
        Object item = adapter.getItems().get(this.playingPosition);
        if (item instanceof BaseLiveItem) {
            ((BaseLiveItem) item).setNeedShowVideo(false);
            adapter.notifyItemChanged(this.playingPosition);
            this.playingPosition = -1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resetPlayingItem();
    }

    @Override
    public void onPause() {
        super.onPause();
        resetPlayingItem();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            resetPlayingItem();
        } else {
            updateVisibility();
        }
    }

    private void updateVisibility() {
    }

    /**
     * While the banner is auto-turning, a newly delivered list is dropped, so the pages and the
     * click listener keep the list they were built with. Looping is enabled only for two or more
     * ads, and pages change every 5000 ms.
     */
    private void setupBanner(List<AdInfo> adInfos) {
        if (banner.isTurning()) {
            return;
        }

        banner.setPages(BannerHolderCreator2::new, adInfos)
                .setPageIndicator(new int[]{R.drawable.icon_dot, R.drawable.icon_dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(adInfos.size() > 1);
        banner.startTurning(5000L);
        banner.setBannerClickListener(new BannerClickListener());
        // The lambda captures adInfos, so position indexes into that same list.
        banner.setOnItemClickListener(position -> onBannerClick(adInfos, position));
    }

    //广告点击
    private void onBannerClick(List<AdInfo> list, int position) {
        onAdClick(list.get(position), position);
    }

    //达人主播
    private void loadTalentAnchors(int pageIndex) {
        // The empty view is hidden before the request. The error handler shows it again only when
        // a first page fails, so a failed load-more keeps the rooms already listed.
        noDataLayout.setVisibility(View.GONE);
        RxHttp.postForm("/live/GetTalentAnchorList.aspx ")
                .setDomainToRoomIfAbsent()
                .add("page", pageIndex)
                .asResponsePageList(RoomHome.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    swipeRefreshLayout.setRefreshing(false);
                    recyclerView.setLoading(false);
                }).as(RxLife.asOnMain(getViewLifecycleOwner()))
                .subscribe(list -> {
                    appendRooms(pageIndex, list);
                }, (Consumer<Throwable>) error -> {
                    // This reads the field, not the parameter: it is still 1 only when no page has
                    // loaded since the last refresh.
                    if (this.pageIndex != 1) {
                        return;
                    }
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                });

    }

    //附近的人
    private void loadNearbyLive(int pageIndex) {
        // Without fine-location permission no request is made. The empty view shows the location
        // tip instead, and the toHot button text changes, matching onClick, which then opens the
        // app's settings screen.
        hasLocationPermission = PermissionRequest.hasPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (!hasLocationPermission) {
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.setLoading(false);
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            open_position_tip.setText(getString(R.string.open_position_tip));
            no_data_image.setImageResource(R.drawable.open_position);
            open_position_tip.setVisibility(View.VISIBLE);
            toHot.setText(getString(R.string.open_position));
        } else {
            // The location is read right after asking for an update, so it may be null; in that
            // case 0.0 is sent for both coordinates. xpoint carries the longitude and ypoint the
            // latitude.
            LocationHelper locationHelper = new LocationHelper(getActivity());
            locationHelper.requestLocation();
            Location location = locationHelper.getLastLocation();
            RxHttp.postForm("/live/GetNearbyLiveList.aspx ")
                    .setDomainToRoomIfAbsent()
                    .add("xpoint", location != null ? location.getLongitude() : 0.0)
                    .add("ypoint", location != null ? location.getLatitude() : 0.0)
                    .add("page", pageIndex)
                    .asResponsePageList(RoomHome.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        swipeRefreshLayout.setRefreshing(false);
                        recyclerView.setLoading(false);
                    }).as(RxLife.asOnMain(getViewLifecycleOwner()))
                    .subscribe(list -> {
                        appendRooms(pageIndex, list);
                    }, (Consumer<Throwable>) error -> {
                        if (this.pageIndex != 1) {
                            return;
                        }
                        noDataLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        // Permission is checked again because it may have changed while the
                        // request was pending; if it is gone, the location prompt replaces the
                        // plain empty view.
                        hasLocationPermission = PermissionRequest.hasPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                        if (!hasLocationPermission) {
                            open_position_tip.setText(getString(R.string.open_position_tip));
                            no_data_image.setImageResource(R.drawable.open_position);
                            open_position_tip.setVisibility(View.VISIBLE);
                            toHot.setText(getString(R.string.open_position));
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        recyclerView.setLoading(false);
                    });

        }
    }

    @OnClick({R.id.toHot})
    public void onClick(View view) {
        if (view.getId() == R.id.toHot) {
            hasLocationPermission = PermissionRequest.hasPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            // On the location tab without permission, the button opens this app's details page in
            // system settings. In every other case it posts CardJumpEvent(2) on the default
            // EventBus.
            if (partType == 7 && !hasLocationPermission) {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getContext().getPackageName(), null)));
            } else {
                EventBus.getDefault().post(new CardJumpEvent(2));
            }
        }
    }

    private void initAdapters() {
        // The adapter is built over roomList itself, so appendRooms edits that list and then
        // notifies the adapter.
        layoutManager = new GridLayoutManager(getContext(), 2);
        adapter = new HotLiveAdapter(getContext(), roomList);
    }

    private void loadPartList(int pageIndex) {
        noDataLayout.setVisibility(View.GONE);
        // Sends the current user's level and grade along with the part number and page, so
        // AppHolder's userInfo must be set before this runs.
        RxHttp.get("/live/part_list_11.aspx")
                .setDomainToRoomIfAbsent()
                .add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .add("part", partType)
                .add("page", pageIndex)
                .asResponsePageList(RoomHome.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    swipeRefreshLayout.setRefreshing(false);
                    recyclerView.setLoading(false);
                }).as(RxLife.asOnMain(getViewLifecycleOwner()))
                .subscribe(list -> {
                    appendRooms(pageIndex, list);
                }, (Consumer<Throwable>) error -> {
                    if (this.pageIndex != 1) {
                        return;
                    }
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                });
    }

    /**
     * Applies one page of results, and totalPage is always taken from the response. A non-empty
     * page 1 clears both lists first. Each non-empty page advances this.pageIndex by one, which is
     * what lets loadNextPage ask for the following page. An empty page leaves pageIndex unchanged
     * and shows the empty view only when nothing has loaded yet.
     */
    private void appendRooms(int pageIndex, PageList<RoomHome> pageList) {
        this.totalPage = pageList.getTotalPage();
        if (pageList.getList().size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            roomList.size();
            if (pageIndex == 1) {
                roomList.clear();
                allRoomList.clear();
                adapter.resetAnimPosition();
            }
            // Only the first room on the page with a non-empty video DNS value is passed to
            // VideoDnsManager.
            for (RoomHome roomHome : pageList.getList()) {
                if (!TextUtils.isEmpty(roomHome.getVideoDns())) {
                    VideoDnsManager.getInstance().setVideoDns(roomHome.getVideoDns());
                    break;
                }
            }
            // Each list is filtered against its own contents, so a room already listed is not
            // added again when it shows up on a later page.
            allRoomList.addAll(filterNewRooms(pageList.getList(), allRoomList));
            roomList.addAll(filterNewRooms(pageList.getList(), roomList));
            this.pageIndex++;
            adapter.notifyDataSetChanged();
            updateVisibility();
        } else {
            if (this.pageIndex != 1) {
                return;
            }
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }
    }

    /**
     * Returns the rooms in newRooms whose userIdx is not in cache. With cache holding users 5 and
     * 7 and newRooms holding 5, 9, 9, the result is 9, 9, because duplicates inside newRooms are
     * kept. When cache is empty, newRooms itself is returned rather than a new list.
     */
    private List<RoomHome> filterNewRooms(List<RoomHome> newRooms, List<RoomHome> cache) {
        List<RoomHome> filteredRooms = new ArrayList<>();
        int userIdx;
        boolean containRoom;
        if (cache.size() == 0) {
            return newRooms;
        }
        for (RoomHome resp : newRooms) {
            containRoom = false;
            userIdx = resp.getUserIdx();
            for (RoomHome roomHome : cache) {
                if (userIdx == roomHome.getUserIdx()) {
                    containRoom = true;
                }
            }
            if (!containRoom) {
                filteredRooms.add(resp);
            }
        }
        return filteredRooms;
    }

    /**
     * Next page to request; a value of 1 means no page has loaded since the last refresh.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last response; loadNextPage stops once pageIndex is above it.
     */
    private int totalPage = 1;

    /**
     * roomList backs the adapter; allRoomList is cleared and filled at the same points.
     */
    private List<RoomHome> roomList = new ArrayList<>(),
            allRoomList = new ArrayList<>();

    /**
     * A link containing the game page URL opens the web activity in game mode with no URL extra.
     * Any other link starting with http opens as a banner page, and any remaining link does
     * nothing. Both checks use the lowercased link.
     */
    private void onAdClick(AdInfo adInfo, int position) {
        String url = adInfo.getLink();
        String title = adInfo.getTitle();
        String icon = adInfo.getHeadUrl();
        String share = adInfo.getShareDesc();
        if (url.toLowerCase().contains(ApiUrls.buildRoomUrl("/game/index.aspx"))) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("web_type", "web_game");
            startActivity(intent);

        } else if (url.toLowerCase().startsWith("http")) {
            String token = "";
            // For app URLs a token query parameter is appended. It is built by joining the user
            // index, the password, a source tag and the 1-based banner index with pipes,
            // encrypting the result with CryptoUtil and encoding it as Base64 without line breaks.
            // The first banner gives index=1.
            String body = AppHolder.getInstance().getUserIdx() + "|token=" + AppHolder.getInstance().getUserPassword()
                    + "|from=androidhotad|index=" + (position + 1);
            byte[] cryptoBytes = CryptoUtil.encrypt(token.getBytes(), body.getBytes());
            String param = "?token=" + Base64.encodeToString(cryptoBytes, Base64.NO_WRAP);
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("web_url", ApiUrls.isAppUrl(url) ? url + param : url);
            intent.putExtra("web_title", title);
            intent.putExtra("web_head", icon);
            intent.putExtra("web_share", share);
            intent.putExtra("web_type", "web_banner");
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; unbinder2 is null if the view
        // was never created.
        if (unbinder2 != null) unbinder2.unbind();
    }

    public void toHot() {
        // Posts EventTab(0, true) on the default EventBus.
        EventBus.getDefault().post(new EventTab(0, true));
    }

    protected Unbinder unbinder2;

    @Override
    public void onLazyLoad() {
        // Scrolls the room list back to its first item using the base class helper.
        scrollToTop(recyclerView);
    }
}
