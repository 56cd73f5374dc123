/*
 * Runs the user or anchor search screen. On creation it fetches recommended rooms into a
 * three-column grid and shows saved search history, then reacts to EventSearch events posted on
 * the EventBus. A search event posts a form request: a non-empty answer is saved to history and
 * shown in a shared result list, while an empty answer or a failure shows the no-result panel.
 * showState is the one place that switches which panels are visible, and going back to the
 * recommendation state reads history again. The isUser argument picks both the history key ("user"
 * or "anchor") and the history adapter's mode.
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

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.SearchHistory;
import com.tg.live.entity.SearchUser;
import com.tg.live.entity.SearchUserList;
import com.tg.live.entity.event.EventSearch;
import com.tg.live.net.LiveApi;
import com.tg.live.ui.adapter.CommendAdapter;
import com.tg.live.ui.adapter.HistoryAdapter;
import com.tg.live.ui.adapter.SearchUserAdapter;
import com.tg.live.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set from arguments by loadHistory, not by onViewCreated. onClick's clear uses it to pick the
     * history key, so it only holds the right value after loadHistory has run once.
     */
    private boolean isUser;

    /**
     * The same list instance handed to the HistoryAdapter on the first load. Later reloads refill
     * it in place, so the adapter sees the new entries without being replaced.
     */
    private List<String> history;
    /**
     * Backing list of resultAdapter. showResults replaces its contents, not the reference, so the
     * adapter keeps pointing at it.
     */
    private List<SearchUser> results;


    private RecyclerView currentRecycler;
    private RecyclerView commendRecycler;
    private RecyclerView resultRecycler;

    private ViewGroup currentLayout;
    private ViewGroup noResultLayout;
    private ViewGroup guessLikeLayout;

    private SearchUserAdapter resultAdapter;

    /**
     * Stores the search target in arguments, where loadHistory reads it; true means user search,
     * false means anchor search.
     */
    public static SearchUserFragment newInstance(boolean isUser) {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUser", isUser);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_default_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice. A recreated view runs this again
        // while the fragment instance lives on until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        currentLayout = view.findViewById(R.id.current_layout);
        ImageView clearSelect = view.findViewById(R.id.search_clear);
        currentRecycler = view.findViewById(R.id.current_recycler);
        noResultLayout = view.findViewById(R.id.no_search_result);
        commendRecycler = view.findViewById(R.id.commend_recycler);
        TextView more = view.findViewById(R.id.more);
        guessLikeLayout = view.findViewById(R.id.guess_like_layout);
        resultRecycler = view.findViewById(R.id.result_recycler);

        results = new ArrayList<>();
        // The results list is vertical with dividers. The adapter is built once here, and later
        // searches only change the contents of results.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        resultRecycler.setLayoutManager(layoutManager);
        resultRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), layoutManager.getOrientation()));
        resultAdapter = new SearchUserAdapter(results);
        resultRecycler.setAdapter(resultAdapter);

        clearSelect.setOnClickListener(this);
        more.setOnClickListener(this);
        // Recommendations load asynchronously, while history is read from local storage during
        // this call.
        loadCommend();
        loadHistory();
    }


    private void loadHistory() {
        // The assignment inside the condition both caches the argument in isUser and picks the
        // branch. The two branches differ only in the storage key and the adapter mode.
        if (isUser = getArguments().getBoolean("isUser")) {
            List<String> refresh = SearchHistory.getInstance(getContext()).getList("user");
            // With no saved entries the history section is hidden, and any adapter already
            // attached keeps its old list.
            if (refresh == null || refresh.size() == 0) {
                hideHistory();
                return;
            }
            // The first call builds the adapter. A two-span horizontal staggered grid lays the
            // entries out in two rows that scroll sideways.
            if (currentRecycler.getAdapter() == null) {
                history = refresh;
                currentRecycler.setAdapter(new HistoryAdapter(refresh, EventSearch.MODE.searchUser));
                currentRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
            } else {

                // Later calls refill the shared list in place; assigning a new list here would
                // leave the adapter showing the old one.
                history.clear();
                history.addAll(refresh);
                currentRecycler.getAdapter().notifyDataSetChanged();
            }
        } else {
            List<String> refresh = SearchHistory.getInstance(getContext()).getList("anchor");
            if (refresh == null || refresh.size() == 0) {
                hideHistory();
                return;
            }
            if (currentRecycler.getAdapter() == null) {
                history = refresh;
                currentRecycler.setAdapter(new HistoryAdapter(refresh, EventSearch.MODE.searchAnchor));
                currentRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
            } else {

                history.clear();
                history.addAll(refresh);
                currentRecycler.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void loadCommend() {
        // RxLife ties the request to this fragment and delivers the result on the main thread
        // before the adapter is attached.
        LiveApi.getSearchRooms().as(RxLife.asOnMain(this)).subscribe(roomAccounts -> {
            CommendAdapter adapter = new CommendAdapter(roomAccounts);
            commendRecycler.setAdapter(adapter);
            commendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        });
        // Any change of scroll state in the recommendation grid hides the soft keyboard.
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The "more" link just closes the hosting activity.
            case R.id.more:
                getActivity().finish();
                break;
            case R.id.search_clear:
                // Clearing hides the section, then wipes the stored entries for the current key.
                // The in-memory list is refilled or hidden on the next loadHistory.
                KeyboardUtils.hideKeyboard(getActivity());
                hideHistory();
                SearchHistory.clearDataBaseALL(getContext(), isUser ? "user" : "anchor");
                break;
            default:
                break;
        }
    }

    /**
     * Used both when storage is empty and when the user clears history.
     */
    private void hideHistory() {
        currentLayout.setVisibility(View.GONE);
        currentRecycler.setVisibility(View.GONE);
        currentRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSearch event) {
        final String text = event.getText();

        // Anchor search posts the text together with the current user's index. A non-empty result
        // list is saved to "anchor" history before it is shown; an empty list or an error shows
        // the no-result state.
        if (event.getMode() == EventSearch.MODE.searchAnchor) {
            RxHttp.postForm("/SearchRoom/SearchUser")
                    .setDomainToMainIfAbsent()
                    .add("searchvalue", text)
                    .add("useridx", AppHolder.getInstance().getUserIdx())
                    .asResponse(SearchUserList.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(searchList -> {
                        if (searchList.getResults().size() > 0) {
                            SearchHistory.insertItem(getActivity(), text, "anchor");
                            showResults(searchList);
                        } else {
                            showState(ResultState.noResult);
                        }

                    }, e -> {
                        showState(ResultState.noResult);

                    });

        }

        // User search posts only the text to the exact-match endpoint and saves hits under the
        // "user" history key.
        if (event.getMode() == EventSearch.MODE.searchUser) {
            RxHttp.postForm("/SearchRoom/AccurateSearchUser")
                    .setDomainToMainIfAbsent()
                    .add("searchvalue", text)
                    .asResponse(SearchUserList.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(searchList -> {
                        if (searchList.getResults().size() > 0) {
                            SearchHistory.insertItem(getActivity(), text, "user");
                            showResults(searchList);
                        } else {
                            showState(ResultState.noResult);
                        }
                    }, e -> {
                        showState(ResultState.noResult);
                    });
        }


        // The NULL modes and choiceAnchor all return to recommendations and history.
        if (event.getMode() == EventSearch.MODE.searchAnchorNULL) {
            showState(ResultState.commend);
        }
        if (event.getMode() == EventSearch.MODE.searchUserNULL) {
            showState(ResultState.commend);
        }
        if (event.getMode() == EventSearch.MODE.choiceAnchor) {
            showState(ResultState.commend);
        }

    }

    /**
     * Switches panels first, then swaps the list contents in place and tells the adapter that
     * everything changed.
     */
    private void showResults(SearchUserList sl) {
        showState(ResultState.showResult);
        results.clear();
        results.addAll(sl.getResults());
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Each state sets every panel it touches, so the outcome does not depend on the previous
     * state. Only commend reloads history, and that may hide the history section again if storage
     * is empty.
     */
    private void showState(ResultState state) {
        switch (state) {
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
            // showResult hides every other panel.
            case showResult:
                resultRecycler.setVisibility(View.VISIBLE);

                currentLayout.setVisibility(View.GONE);
                currentRecycler.setVisibility(View.GONE);
                guessLikeLayout.setVisibility(View.GONE);
                commendRecycler.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    /**
     * commend shows history and recommendations, noResult shows the empty message above the
     * recommendations, and showResult shows only the search hits.
     */
    private enum ResultState {
        commend, noResult, showResult
    }


}
