/*
 * Drives the room search page. Before a search it shows the saved room search history and a grid
 * of recommended rooms; after a search it shows one result list. Searches arrive as EventSearch
 * posts on the EventBus, and each search runs two requests at once, one for live rooms and one for
 * voice rooms, whose results share searchResult. setResultState switches the page between its
 * three states, and searchRoomErrorCount decides when both requests have come back empty or
 * failed. The bus registration is made in onViewCreated and removed in onDestroy.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.base.BaseFragment;
import com.tg.live.manager.EventTracker;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.PageList;
import com.tg.live.entity.Room;
import com.tg.live.entity.RoomList;
import com.tg.live.entity.SearchHistory;
import com.tg.live.entity.SearchVoiceRoomData;
import com.tg.live.entity.event.EventSearch;
import com.tg.live.entity.event.EventTab;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.crypto.EncryptUtils;
import com.tg.live.net.LiveApi;
import com.tg.live.ui.adapter.CommendAdapter;
import com.tg.live.ui.adapter.HistoryAdapter;
import com.tg.live.ui.adapter.RoomResultAdapter;
import com.tg.live.ui.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class SearchRoomDefaultFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView currentRecycler;
    private RecyclerView commendRecycler;
    private ViewGroup currentLayout;
    private ViewGroup guessLikeLayout;
    private RecyclerView resultRecycler;
    private ViewGroup noResultLayout;
    private RoomResultAdapter resultAdapter;
    /**
     * List handed to resultAdapter for both result types: voice rooms are inserted at the front
     * and live rooms appended at the end.
     */
    private List<Object> searchResult;
    /**
     * The list first handed to HistoryAdapter; later history refreshes refill this same list in
     * place.
     */
    private List<String> lists;

    /**
     * Counts the requests of the current search that came back empty or failed. It is reset on
     * each new search, and 2 means both did.
     */
    private int searchRoomErrorCount;
    /**
     * The in-flight live-room request, disposed when a new search starts so an old reply cannot
     * add to the cleared results; videoCall does the same for voice rooms.
     */
    private io.reactivex.disposables.Disposable streamingCall;
    private io.reactivex.disposables.Disposable videoCall;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_default_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check is needed because onViewCreated can run again for the same instance while the
        // registration lasts until onDestroy, and registering twice makes EventBus throw.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        currentLayout = view.findViewById(R.id.current_layout);
        ImageView searchRoomclear = view.findViewById(R.id.search_clear);
        currentRecycler = view.findViewById(R.id.current_recycler);
        //无搜索结果
        noResultLayout = view.findViewById(R.id.no_search_result);

        //猜你喜欢
        commendRecycler = view.findViewById(R.id.commend_recycler);
        TextView more = view.findViewById(R.id.more);
        guessLikeLayout = view.findViewById(R.id.guess_like_layout);

        resultRecycler = view.findViewById(R.id.result_recycler);
        searchResult = new ArrayList<>();
        // A one-column grid, so results stack as a single list.
        resultRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        resultRecycler.addItemDecoration(new SpaceItemDecoration(getActivity(), false));
        resultAdapter = new RoomResultAdapter(searchResult);
        resultRecycler.setAdapter(resultAdapter);

        searchRoomclear.setOnClickListener(this);
        more.setOnClickListener(this);
        // Recommendations load from the network, while history shows at once from local storage.
        loadRecommendations();
        showHistory();
    }

    /**
     * With no saved room searches, the history section is hidden. The first call creates the
     * adapter and a two-row, horizontally scrolling grid; later calls, such as the one from the
     * commend state, refill the existing list and notify the adapter.
     */
    private void showHistory() {
        List<String> data = SearchHistory.getInstance(getContext()).getList("room");
        if (data == null || data.size() == 0) {
            hideHistory();
        } else {
            if (currentRecycler.getAdapter() == null) {
                lists = data;
                currentRecycler.setAdapter(new HistoryAdapter(data, EventSearch.MODE.searchRoom));
                currentRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
            } else {
                lists.clear();
                lists.addAll(data);
                currentRecycler.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void loadRecommendations() {
        // Recommended rooms load once per view; the reply arrives on main and is bound to this
        // fragment's lifecycle by RxLife.
        LiveApi.getSearchRooms().as(RxLife.asOnMain(this)).subscribe(this::showRecommendations);

        // Any scroll state change in the recommendation grid hides the soft keyboard once the user
        // starts browsing.
        commendRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //隐藏软键盘
                KeyboardUtils.hideKeyboard(getActivity());
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    private void showRecommendations(PageList recommendations) throws Exception {
        CommendAdapter adapter = new CommendAdapter(recommendations);
        commendRecycler.setAdapter(adapter);
        commendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                // Reports the click, finishes the host activity and posts EventTab(true) for
                // whichever subscriber handles tab changes.
                EventTracker.getInstance().track(new ClickParam("main_guesslikemore_click"));
                getActivity().finish();
                //发送 tab 切换事件
                EventTab eventTab = new EventTab(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(eventTab);
                break;
            case R.id.search_clear:
                KeyboardUtils.hideKeyboard(getActivity());
                hideHistory();
                // Hides the section at once and deletes every stored search of type room.
                SearchHistory.clearDataBaseALL(getContext(), "room");
                break;
        }
    }

    /**
     * Hides the history title section and its list; the recommendations stay visible.
     */
    private void hideHistory() {
        currentLayout.setVisibility(View.GONE);
        currentRecycler.setVisibility(View.GONE);
        currentRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSearch event) {

        String keyWord = event.getText();

        // searchRoom starts a fresh search, while searchRoomNULL and choiceRoom both return to the
        // history and recommendation view.
        if (event.getMode() == EventSearch.MODE.searchRoom) {
            // Clearing the list and resetting the counter before starting both calls keeps results
            // and failures of an earlier keyword out of this search.
            searchResult.clear();
            searchRoomErrorCount = 0;
            searchStreaming(keyWord);
            searchVideos(keyWord);
        }

        if (event.getMode() == EventSearch.MODE.searchRoomNULL) {
            setResultState(ResultState.commend);
        }

        if (event.getMode() == EventSearch.MODE.choiceRoom) {
            setResultState(ResultState.commend);
        }
    }

    /**
     * Sends the keyword encrypted, with searchType room and ptype 3, to the room domain. Success
     * goes to handleStreamingResult and failure to onStreamingError.
     */
    private void searchStreaming(String keyWord) {
        if (streamingCall != null && !streamingCall.isDisposed()) {
            streamingCall.dispose();
        }


        streamingCall = RxHttp.get("/live/search_list.aspx").setDomainToRoomIfAbsent()
                .add("searchType", "room")
                .add("ptype", 3)
                .add("search", EncryptUtils.encrypt(keyWord))
                .asResponse(RoomList.class)
                .as(RxLife.asOnMain(this))
                .subscribe(roomList -> handleStreamingResult(keyWord, roomList), this::onStreamingError);
    }

    /**
     * Any successful reply, even an empty one, switches to the result view and saves the keyword
     * to history. Rooms are appended after any voice rooms already present, and an empty list
     * counts toward the no-result check.
     */
    private void handleStreamingResult(String keyWord, RoomList roomList) throws Exception {
        setResultState(ResultState.showResult);
        SearchHistory.insertItem(getActivity(), keyWord, "room");
        List<Room> list = roomList.getResults();

        if (CheckUtils.isListNotEmpty(list)) {
            searchResult.addAll(list);
            resultAdapter.notifyDataSetChanged();
        } else {
            showNoResultIfExhausted();
        }

    }

    /**
     * A failed request counts the same as an empty reply.
     */
    private void onStreamingError(Throwable e) throws Exception {
        showNoResultIfExhausted();
    }


    private void searchVideos(String keyWord) {
        if (videoCall != null && !videoCall.isDisposed()) {
            videoCall.dispose();
        }

        // Posts the keyword as plain form data to the main domain.
        videoCall = RxHttp.postForm("/SearchRoom/SearchVoiceRoom").setDomainToMainIfAbsent()
                .add("searchvalue", keyWord)
                .asClass(SearchVoiceRoomData.class)
                .as(RxLife.asOnMain(this))
                .subscribe(videoList -> handleVideoResults(keyWord, videoList), this::onVideoError);

    }

    private void handleVideoResults(String keyWord, SearchVoiceRoomData videoList) throws Exception {
        setResultState(ResultState.showResult);
        SearchHistory.insertItem(getActivity(), keyWord, "room");
        List<SearchVoiceRoomData.DataBean> data = videoList.getData();

        if (CheckUtils.isListNotEmpty(data)) {
            // Inserted at index 0, so voice rooms come first whichever reply arrives first.
            searchResult.addAll(0, data);
            resultAdapter.notifyDataSetChanged();
        } else {
            showNoResultIfExhausted();
        }
    }

    private void onVideoError(Throwable e) throws Exception {
        showNoResultIfExhausted();
    }

    /**
     * Shows the no-result view only on the second empty or failed reply. If live rooms come back
     * empty, the count becomes 1 and the page stays; if voice rooms then fail, it becomes 2 and no
     * result is shown. If one side returned rooms, the count stops at 1 and the results stay.
     */
    private void showNoResultIfExhausted() {
        int count = ++searchRoomErrorCount;
        if (count > 1) {
            setResultState(ResultState.noResult);
        }
    }


    /**
     * Sets the visibility of the same six views in each state. showResult shows only the result
     * list, noResult shows the no-result notice with recommendations below it, and commend shows
     * history and recommendations.
     */
    private void setResultState(ResultState state) {
        switch (state) {
            case showResult:
                resultRecycler.setVisibility(View.VISIBLE);
                currentLayout.setVisibility(View.GONE);
                currentRecycler.setVisibility(View.GONE);
                guessLikeLayout.setVisibility(View.GONE);
                commendRecycler.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                break;
            case noResult:
                resultRecycler.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
                currentLayout.setVisibility(View.GONE);
                currentRecycler.setVisibility(View.GONE);
                commendRecycler.setVisibility(View.VISIBLE);
                guessLikeLayout.setVisibility(View.VISIBLE);
                break;
            case commend:
                resultRecycler.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                currentLayout.setVisibility(View.VISIBLE);
                currentRecycler.setVisibility(View.VISIBLE);
                guessLikeLayout.setVisibility(View.VISIBLE);
                commendRecycler.setVisibility(View.VISIBLE);
                // Reloads history because the keyword just searched may have been saved; with
                // nothing stored, the section is hidden again.
                showHistory();
                break;
            default:
                break;
        }
    }

    /**
     * 搜索页的显示状态
     */
    private enum ResultState {
        commend, showResult, noResult
    }

}
