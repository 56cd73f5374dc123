/*
 * Shows the follow tab as a grid with followed party rooms, followed video rooms and up to nine
 * recommendations, built from the FollowData that an activity-scoped FollowViewModel publishes.
 * reload() runs from onResume, from pull-to-refresh and after a successful login event, and
 * loadMore() runs when the list scrolls to its end. Each published FollowData rebuilds the shared
 * items list in place and refreshes the HomeMultiAdapter. A tap opens a voice room or a video
 * room. The fragment registers on EventBus when its view is created and unregisters when the view
 * is destroyed.
 */
package com.tg.live.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.databinding.FragmentFollowBinding;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.FollowData;
import com.tg.live.entity.FollowRecom;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.manager.EventTracker;
import com.tg.live.manager.FollowManager;
import com.tg.live.ui.activity.MeFollowActivity;
import com.tg.live.ui.activity.SearchActivity;
import com.tg.live.ui.module.home.activity.RankActivity;
import com.tg.live.ui.module.home.adapter.HomeMultiAdapter;
import com.tg.live.ui.module.home.vip.FollowViewModel;
import com.tg.live.ui.view.LoadMoreRecyclerView;
import com.tg.live.util.AppUtils;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragment extends BaseFragment implements View.OnClickListener {

    private FragmentFollowBinding binding;
    private FollowViewModel viewModel;
    /**
     * The adapter and the span lookup share this one list. It is cleared and refilled in place and
     * never replaced, so both always see the current rows: title Strings, the party List as a
     * single row, RoomHome videos and FollowRecom entries.
     */
    private List<Object> items = new ArrayList<>();
    SharedPreferences prefs;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The ViewModel is scoped to the activity, so any fragment of that activity that asks for
        // FollowViewModel gets this same instance, and it outlives rebuilds of this fragment's
        // view.
        viewModel = new ViewModelProvider(requireActivity()).get(FollowViewModel.class);
        viewModel.init(0, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_follow, container, false);

        EventBus.getDefault().register(this);

        binding.setOnClickListener(this);
        prefs = AppHolder.getInstance().getSharedPreferences("mb_data", Context.MODE_PRIVATE);

        final SwipeRefreshLayout refreshLayout = binding.refreshLayout;
        final LoadMoreRecyclerView recyclerView = binding.recyclerView;

        refreshLayout.setColorSchemeResources(R.color.color_primary);
        refreshLayout.setRefreshing(true);

        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
        // 标题和派对列表占满一行,视频两列,推荐三列
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 6 spans, a String title or the party List takes all 6 and fills a row. A
                // RoomHome takes 3, which gives two per row. Anything else, such as a FollowRecom,
                // takes 2, which gives three per row.
                if (items.get(position) instanceof List) {
                    return layoutManager.getSpanCount();
                } else if (items.get(position) instanceof RoomHome) {
                    return 3;
                } else if (items.get(position) instanceof String) {
                    return layoutManager.getSpanCount();
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        HomeMultiAdapter adapter = new HomeMultiAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener((parent, itemView, item, position) -> FollowFragment.this.onItemClick(parent, itemView, item, position));

        // The observer is tied to the view lifecycle. A null FollowData is ignored, so the refresh
        // spinner keeps running.
        viewModel.getFollowLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object any) {
                FollowData data = (FollowData) any;
                handleData(data);
            }

            public void handleData(FollowData data) {
                if (data != null) {
                    showFollowData(data);
                }
            }
        });

        // Whether another page can be requested is decided only by what viewModel.loadMore()
        // returns.
        recyclerView.setOnLoadMoreListener(() -> canLoadMore());
        refreshLayout.setOnRefreshListener(() ->{
            refreshFollow();
        });


        return binding.getRoot();
    }

    private void onItemClick(ViewGroup parent, View itemView, Object item, int position) {
        if (item == null) {
            return;
        }

        if (item instanceof RoomHome) {
            RoomHome room = (RoomHome) item;
            // State 4 opens a voice room. Its room and server ids are string fields read with
            // Integer.parseInt, which throws NumberFormatException if either is not a decimal
            // number. In this branch anchorList is left unchanged.
            if (room.getOnlineState() == 4) {
                AppHolder.voiceOnlineList = null;
                VoiceOnline voiceOnline = new VoiceOnline();
                voiceOnline.setRoomid(Integer.parseInt(room.getVoiceroomid()));
                voiceOnline.setServerid(Integer.parseInt(room.getVoiceserverid()));
                voiceOnline.setRoomphoto(" ");
                RoomNavigator.enterVoiceRoom(getActivity(), voiceOnline);
            } else {
                clearRoomCache();
                enterRoom(room);
            }
        } else if (item instanceof FollowRecom) {
            clearRoomCache();
            FollowRecom recom = (FollowRecom) item;
            // An stype of 1 opens a voice room using the recommendation's picture. Any other value
            // builds a minimal RoomHome and opens a video room.
            if (recom.getStype() == 1) {
                VoiceOnline voiceOnline = new VoiceOnline();
                voiceOnline.setRoomid(recom.getRoomid());
                voiceOnline.setServerid(recom.getServerid());
                voiceOnline.setRoomphoto(recom.getPicurl());
                RoomNavigator.enterVoiceRoom(getActivity(), voiceOnline);
            } else {
                RoomHome room = new RoomHome();
                room.setRoomId(recom.getRoomid());
                room.setUserIdx(recom.getUseridx());
                room.setVideoType(recom.getPtype());
                room.setHeadImg(recom.getPicurl());
                room.setVideoType(recom.getPtype());
                RoomNavigator.openRoomActivity(getActivity(), room);
            }
        }
    }

    private boolean canLoadMore() {
        return viewModel.loadMore();
    }

    private void refreshFollow() {
        viewModel.reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload runs on every resume when FollowManager reports it is loaded, or when
        // recommendations are switched off. The switch defaults to on.
        boolean switch_item = prefs.getBoolean("recommend_switch", true);
        if (FollowManager.getInstance().isLoaded() || !switch_item)
            viewModel.reload();

        // For a guest the method returns here, so the banner visibility is never changed.
        if (AppHolder.getInstance().isGuestUser()) {
            return;
        }

        // The banner is shown at most once. On the first resume outside the app's first run, the
        // flag is written and the group becomes visible. Every other resume hides it, and tapping
        // iv_close also sets the flag.
        if (!AppUtils.isFirstRun(getContext()) && !SpUtil.getBoolean("first_into_follow", false)) {
            SpUtil.putBoolean("first_into_follow", true);
            binding.notifyGroup.setVisibility(View.VISIBLE);
        } else {
            binding.notifyGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 关注列表 + 推荐(最多9个)
     *
     * @param followData
     */
    private void showFollowData(FollowData followData) {
        items.clear();

        binding.refreshLayout.setRefreshing(false);
        binding.recyclerView.setLoading(false);

        List<RoomHome> homes = followData.getRoomHomeFollowList();
        List<Object> data = items;
        // If nothing is followed, only the no-follow message is added. Otherwise the party section
        // is added as a title plus one full-width item, and each video becomes its own half-width
        // cell. A section is skipped when its own list is empty.
        if (homes == null || homes.size() == 0) {
            data.add(getString(R.string.no_follow));
        } else {
            if (!CheckUtils.isListEmpty(followData.getVoiceDatas())) {
                data.add("派对");
                data.add(followData.getVoiceDatas());
            }

            if (!CheckUtils.isListEmpty(followData.getVideDatas())) {
                data.add("视频");
                data.addAll(followData.getVideDatas());
            }
        }

        List<FollowRecom> recomList = followData.getFollowRecomPageList();
        // Recommendations are appended even when the follow list is empty, as long as
        // "recommend_switch" is on.
        boolean switch_item = AppHolder.getInstance().getSharedPreferences("mb_data", Context.MODE_PRIVATE).getBoolean("recommend_switch", true);
        if (recomList != null && recomList.size() != 0) {
            if (switch_item) {
                data.add(getString(R.string.follow_title));
                int num;
                // The count is capped at nine. A list of 12 adds items 0 to 8, and a list of 5
                // adds all 5.
                if (recomList.size() <= 9) num = recomList.size();
                else num = 9;

                for (int i = 0; i < num; i++)
                    data.add(recomList.get(i));
            }
        }

        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLazyLoad() {
        scrollToTop(binding.recyclerView);
    }

    /**
     * 进入房间
     */
    private void enterRoom(RoomHome room) {
        clearRoomCache();
        RoomNavigator.openRoomActivity(getActivity(), room);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_my_follow:
                startActivity(new Intent(getActivity(), MeFollowActivity.class));
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                EventTracker.getInstance().track(new ClickParam("main_search_click"));
                break;
            case R.id.iv_close:
                SpUtil.putBoolean("first_into_follow", true);
                binding.notifyGroup.setVisibility(View.GONE);
                break;
            case R.id.tvRankings:
                startActivity(new Intent(getActivity(), RankActivity.class));
                break;
            // Opens the system details screen for this app's own package.
            case R.id.setting:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(intent);
                break;
        }
    }

    /**
     * Sets AppHolder.anchorList to the rooms in the list before a room is opened.
     */
    private void clearRoomCache() {
        // A new list is built on each call, so a later items.clear() does not empty the copy held
        // in AppHolder.anchorList. Rooms keep their grid order, and titles, the party list and
        // recommendations are skipped.
        List<RoomHome> cache = new ArrayList<>();
        for (Object obj : items) {
            if (!(obj instanceof RoomHome)) continue;
            cache.add((RoomHome) obj);
        }

        AppHolder.anchorList = cache;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin eventLogin) {
        if (eventLogin.getType() == LoginResult.SUCCESS) {
            viewModel.reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check limits unregister to the case where onCreateView registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
