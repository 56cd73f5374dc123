/*
 * Loads the user's follow list of the given type from the server page by page and shows it in a
 * pull-to-refresh, load-more list whose rows can change follow state. currentPage is the next page
 * to fetch: refresh resets it to 1, each non-empty page advances it by one, and loadMore stops
 * once it passes totalPages. Each page is merged into the shared follows list that the adapter
 * draws, and the whole list is then resorted. EventBus events update a row's status or switch the
 * adapter's edit mode, with registration paired across onCreateView and onDestroyView.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.databinding.FragmentMeFollowBinding;
import com.tg.live.entity.MeFollow;
import com.tg.live.entity.MeFollowList;
import com.tg.live.entity.NoticeRemindEvent;
import com.tg.live.entity.event.EventFansList;
import com.tg.live.net.LiveApi;
import com.tg.live.ui.adapter.MeFollowAdapter;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Follow list
 */
public class MeFollowFragment extends BaseFragment implements MeFollowAdapter.FollowActionListener {

    private static final String ARG_TYPE = "Type";
    private int followType;
    private MeFollowAdapter adapter;
    /**
     * Next page to request; it starts at 1 and is compared with each response's page so stale
     * responses are dropped.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the last non-empty response; 0 until then.
     */
    private int totalPages;
    /**
     * Owned here and shared with the adapter, so every change needs notifyDataSetChanged.
     */
    private List<MeFollow> follows;
    private LinearLayout emptyView;
    private FragmentMeFollowBinding binding;
    private TextView emptyText;

    public static MeFollowFragment newInstance(int type) {
        MeFollowFragment fragment = new MeFollowFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me_follow, container, false);

        // Registered once per view and unregistered in onDestroyView; EventBus rejects a second
        // registration of the same subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        followType = getArguments().getInt(ARG_TYPE);
        follows = new ArrayList<>();
        adapter = new MeFollowAdapter(follows, getActivity());
        adapter.setActionListener(this);
        binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        binding.refreshLayout.setOnRefreshListener(this::refreshFollows);
        binding.followCollectRecyclerView.setOnLoadMoreListener(this::loadMore);
        emptyView = binding.noData;
        emptyText = binding.noDataTip;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.followCollectRecyclerView.setLayoutManager(layoutManager);
        binding.followCollectRecyclerView.setAdapter(adapter);
        requestFollowPage(1);

        return binding.getRoot();
    }

    /**
     * Pull down to refresh
     */
    private void refreshFollows() {

        // When offline, the spinner is stopped at once and currentPage is left unchanged.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showResToast(R.string.network_connection_timeout);
            binding.refreshLayout.setRefreshing(false);
            return;
        }

        // Resetting to 1 first makes any in-flight later page stale and makes showFollowList clear
        // the old rows.
        currentPage = 1;
        requestFollowPage(currentPage);
    }


    /**
     * Pull up to load more
     */
    private boolean loadMore() {

        // Once the last page has loaded, currentPage is one past it: with totalPages 3, it is 4
        // after page 3, so this returns false and loading stops.
        if (currentPage > totalPages) {
            return false;
        }

        requestFollowPage(currentPage);

        return true;
    }

    private void requestFollowPage(int currentPage) {
        // The parameter shadows the field, so the request uses the page asked for, while the check
        // below compares it with the field at response time. doFinally stops the spinner after
        // success or error, and RxLife ties the subscription to this fragment's lifecycle.
        RxHttp.postForm("/OnetoOne/GetUserFllowInfoType")
                .setDomainToMainIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .add("type", followType)
                .add("page", currentPage)
                .asResponse(MeFollowList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::stopRefreshing)
                .as(RxLife.asOnMain(this))
                .subscribe(followList -> {
                    // A response for a page other than the one now expected is stale and dropped.
                    if (currentPage == this.currentPage) {
                        showFollowList(followList);
                    }
                }, this::showError);
    }


    private void stopRefreshing() throws Exception{
        binding.refreshLayout.setRefreshing(false);
    }

    private void showFollowList(MeFollowList followList) {
        List<MeFollow> follows0 = followList.getList();

        // An empty page shows the empty view and leaves currentPage and totalPages unchanged.
        if (follows0.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            binding.followCollectRecyclerView.setVisibility(View.GONE);
            emptyText.setText(R.string.no_me_follow_tip);
        } else {
            // Page 1 replaces the rows; later pages append to them.
            if (currentPage == 1) {
                follows.clear();
            }
            binding.followCollectRecyclerView.setLoading(false);
            appendFollows(follows0);
            // The page count arrives as a string and is parsed again on each non-empty page.
            totalPages = Integer.parseInt(followList.getPage());
            emptyView.setVisibility(View.GONE);
            binding.followCollectRecyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            // The page advances only after a non-empty page, so a failed or empty load asks for
            // the same page next time.
            advancePage();
        }
    }

    private void appendFollows(List<MeFollow> follows0) {
        follows.addAll(follows0);
        // Resorts every row, not only the new page, so rows from earlier pages can move. The score
        // is 10 for online state 3 plus 1 for push state 0, highest first, giving the order 11,
        // 10, 1, 0. Collections.sort is stable, so rows with equal scores keep server order.
        Collections.sort(follows, (follow1, follow2) ->{
            try {
                int score1 = (follow1.getPushstate()==0?1:0)+(follow1.getOnlineState()==3?10:0);
                int score2 = (follow2.getPushstate()==0?1:0)+(follow2.getOnlineState()==3?10:0);
                return -Integer.compare(score1,score2);
            }
            catch (Exception e){
                e.printStackTrace();
                return 0;
            }
        });
    }

    private void showError(Throwable throwable) {
        binding.followCollectRecyclerView.setLoading(false);
        // When rows are already shown, a failed request leaves them in place.
        if (!follows.isEmpty()) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        binding.followCollectRecyclerView.setVisibility(View.GONE);
        emptyText.setText(R.string.no_me_follow_tip);
    }

    private void advancePage() {
        currentPage++;
    }

    @Override
    public void onStatusChanged(int status, MeFollow dataListEntry, int position) {
        int anchorIdx = dataListEntry.getUserIdx();
        // Sends 2 when the row's status is 1 and 1 otherwise, and on success writes that same
        // value into the row before redrawing. Errors show their message as a toast.
        LiveApi.followUser2(anchorIdx, status == 1 ? 2 : 1)
                .doOnNext(s -> updateFollowStatus(position, status, s))
                .subscribe(this::refreshAdapter, MeFollowFragment::showErrorToast);
    }

    private void updateFollowStatus(int position, int status, String response) throws Exception {
        follows.get(position).setStatus(status == 1 ? 2 : 1);
    }

    private void refreshAdapter(String response) throws Exception {
        adapter.notifyDataSetChanged();
    }

    private static void showErrorToast(Throwable error) throws Exception {
        ToastUtils.showText(error.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFansList eventFansList) {
        // Marks only the first row with the event's user index as status 1; the list is redrawn
        // even when no row matches.
        for (int i = 0; i < follows.size(); i++) {
            if (follows.get(i).getUserIdx() == eventFansList.getIdx()) {
                follows.get(i).setStatus(1);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeRemindEvent event) {
        adapter.setEditMode(event.isNotifyModel());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAvatarClick(int anchorIdx) {
        // The user dialog is shown on the parent fragment manager.
        new UserDialogFragment.DefaultDialogCallback(getContext())
                .showUserDialog(anchorIdx, getParentFragmentManager());
    }
}
