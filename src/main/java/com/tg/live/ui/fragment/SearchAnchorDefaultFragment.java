/*
 * Runs the default anchor-search screen and switches it between recommendations, search history, a
 * no-result message and a result list. onViewCreated registers with EventBus, wires the result
 * list, and starts loading the recommendation grid and the saved "anchor" history. EventSearch
 * events drive the rest on the main thread. A searchAnchor event sends the encrypted query to
 * /live/search_list.aspx and shows results, saving the query to history when results exist. An
 * empty reply or an error moves to the noResult state. The two other handled modes restore the
 * recommendation state. updateViewState is where the views are switched between these states.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.base.BaseFragment;
import com.tg.live.crypto.EncryptUtils;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.PageList;
import com.tg.live.entity.SearchHistory;
import com.tg.live.entity.SearchUserList;
import com.tg.live.entity.SearchUser;
import com.tg.live.entity.event.EventSearch;
import com.tg.live.entity.event.EventTab;
import com.tg.live.net.LiveApi;
import com.tg.live.manager.EventTracker;
import com.tg.live.ui.adapter.CommendAdapter;
import com.tg.live.ui.adapter.SearchUserAdapter;
import com.tg.live.ui.adapter.HistoryAdapter;
import com.tg.live.util.KeyboardUtils;

import rxhttp.wrapper.param.RxHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAnchorDefaultFragment extends BaseFragment implements View.OnClickListener {


    private ViewGroup currentLayout, guessLikeLayout;
    private RecyclerView currentRecycler;
    private ViewGroup noResultLayout;
    private RecyclerView commendRecycler, resultRecycler;
    private SearchUserAdapter resultAdapter;
    /**
     * The same list object is given to SearchUserAdapter. It is refilled in place and never
     * reassigned, so the adapter keeps seeing its contents.
     */
    private List<SearchUser> resultList;

    /**
     * Refers to the list first handed to HistoryAdapter. Later history loads copy into it so the
     * adapter stays in sync.
     */
    private List<String> stringList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_default_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard prevents registering twice. EventBus rejects a double registration, and the
        // view can be created again while this instance stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        currentLayout = view.findViewById(R.id.current_layout);
        ImageView clear = view.findViewById(R.id.search_clear);
        currentRecycler = view.findViewById(R.id.current_recycler);
        noResultLayout = view.findViewById(R.id.no_search_result);
        commendRecycler = view.findViewById(R.id.commend_recycler);
        TextView more = view.findViewById(R.id.more);
        guessLikeLayout = view.findViewById(R.id.guess_like_layout);
        resultRecycler = view.findViewById(R.id.result_recycler);
        resultList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        resultRecycler.setLayoutManager(linearLayoutManager);
        resultRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), linearLayoutManager.getOrientation()));
        resultAdapter = new SearchUserAdapter(resultList);
        resultRecycler.setAdapter(resultAdapter);
        clear.setOnClickListener(this);
        more.setOnClickListener(this);
        loadCommend();
        loadHistory();
    }

    private void loadHistory() {
        List<String> list = SearchHistory.getInstance(getContext()).getList("anchor");
        // No saved history hides the history section and leaves any existing adapter unchanged.
        if (list == null || list.size() == 0) {
            hideCurrentLayout();
            return;
        }
        RecyclerView.Adapter adapter = currentRecycler.getAdapter();
        // The first load creates the adapter with a layout of two rows scrolling sideways. Later
        // loads replace stringList's contents and notify instead of creating a new adapter.
        if (adapter == null) {
            stringList = list;
            currentRecycler.setAdapter(new HistoryAdapter(list, EventSearch.MODE.searchAnchor));
            currentRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL));
            return;
        }
        stringList.clear();
        stringList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void loadCommend() {
        // RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
        // fragment's lifecycle.
        LiveApi.getSearchRooms()
                .as(RxLife.asOnMain(this))
                .subscribe(this::showCommendList);
        commendRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KeyboardUtils.hideKeyboard(getActivity());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Builds a new adapter and a three-column grid for each page received.
     */
    private void showCommendList(PageList pageList) throws Exception {
        CommendAdapter adapter = new CommendAdapter(pageList);
        commendRecycler.setAdapter(adapter);
        commendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_clear:
                // Hides the keyboard and the history section, then deletes every stored entry
                // under the "anchor" key.
                KeyboardUtils.hideKeyboard(getActivity());
                hideCurrentLayout();
                SearchHistory.clearDataBaseALL(getContext(), "anchor");
                break;
            case R.id.more:
                // Records the click, finishes the hosting activity, and posts EventTab(true) on
                // the default bus for subscribers outside this screen.
                EventTracker.getInstance().track(new ClickParam("main_guesslikemore_click"));
                getActivity().finish();
                EventTab eventTab = new EventTab(true);
                EventBus.getDefault().post(eventTab);
                break;
        }
    }

    /**
     * Hides only the history header and list; the recommendation views keep their visibility.
     */
    private void hideCurrentLayout() {
        currentLayout.setVisibility(View.GONE);
        currentRecycler.setVisibility(View.GONE);
        currentRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewCreated, so events stop reaching this instance once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSearch event) {
        String search = event.getText();
        if (event.getMode() == EventSearch.MODE.searchAnchor) {
            // The query is passed through EncryptUtils.encrypt before sending. The unencrypted
            // text stays in `search` for the history insert.
            RxHttp.get("/live/search_list.aspx")
                    .setDomainToRoomIfAbsent()
                    .add("searchType", "mac")
                    .add("ptype", 3)
                    .add("search", EncryptUtils.encrypt(search))
                    .asResponse(SearchUserList.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(searchUserList -> handleSearchResult(search, searchUserList), throwable -> handleSearchError(throwable));
        }
        if (event.getMode() == EventSearch.MODE.searchAnchorNULL) {
            updateViewState(ViewState.commend);
        }
        if (event.getMode() == EventSearch.MODE.choiceAnchor) {
            updateViewState(ViewState.commend);
        }
    }


    /**
     * Only a non-empty result list saves the query under "anchor" before showing results. Zero
     * results switch to noResult without touching history.
     */
    private void handleSearchResult(String search, SearchUserList searchUserList) throws Exception {
        if (searchUserList.getResults().size() > 0) {
            SearchHistory.insertItem(getActivity(), search, "anchor");
            showSearchResults(searchUserList);
        } else {
            updateViewState(ViewState.noResult);
        }
    }

    /**
     * Any failed request gives the same noResult screen as an empty reply.
     */
    private void handleSearchError(Throwable err) throws Exception {

        updateViewState(ViewState.noResult);

    }


    private void showSearchResults(SearchUserList searchUserList) {
        // The state changes first, then the shared list is refilled and the adapter notified, so
        // the visible list shows the new data.
        updateViewState(ViewState.showResult);
        resultList.clear();
        resultList.addAll(searchUserList.getResults());
        resultAdapter.notifyDataSetChanged();
    }


    /**
     * commend shows history and recommendations and reloads history from storage. noResult shows
     * the message above the recommendations and hides history. showResult hides every section
     * except the result list.
     */
    private void updateViewState(ViewState viewState) {
        switch (viewState) {
            case commend:
                resultRecycler.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                currentLayout.setVisibility(View.VISIBLE);
                currentRecycler.setVisibility(View.VISIBLE);
                guessLikeLayout.setVisibility(View.VISIBLE);
                commendRecycler.setVisibility(View.VISIBLE);
                loadHistory();
                break;
            case noResult:
                resultRecycler.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
                currentLayout.setVisibility(View.GONE);
                currentRecycler.setVisibility(View.GONE);
                commendRecycler.setVisibility(View.VISIBLE);
                guessLikeLayout.setVisibility(View.VISIBLE);
                break;
            case showResult:
                resultRecycler.setVisibility(View.VISIBLE);
                currentLayout.setVisibility(View.GONE);
                currentRecycler.setVisibility(View.GONE);
                guessLikeLayout.setVisibility(View.GONE);
                commendRecycler.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The three screen states accepted by updateViewState.
     */
    private enum ViewState {
        commend,
        noResult,
        showResult,
    }

}
