/*
 * Loads the follow tab. refresh and reload each start two requests, one for followed online rooms
 * and one for a recommendation list, and merge them. applyResponse sorts the replies into one
 * FollowData object by element type. That object is posted to followLiveData once, when the merged
 * stream completes or fails. Followed rooms are also split by online state into voice and video
 * lists, and their count feeds onlineCountLiveData. Each completed stream advances the base class
 * page counter.
 */
package com.tg.live.ui.module.home.vip;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import rxhttp.wrapper.param.RxHttp;

import com.tg.live.AppHolder;
import com.tg.live.base.BaseListViewModel;
import com.tg.live.base.ResultCallback;
import com.tg.live.entity.FollowData;
import com.tg.live.entity.FollowRecom;
import com.tg.live.entity.PageList;
import com.tg.live.entity.RoomHome;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.net.error.ErrorResumeFunction;
import com.tg.live.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */

public class FollowViewModel extends BaseListViewModel {
    private MutableLiveData<FollowData> followLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> onlineCountLiveData = new MutableLiveData<>();

    public FollowViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<FollowData> getFollowLiveData() {
        return followLiveData;
    }

    @Override
    public boolean loadMore() {
        // No request is made for more data; the result is always false.
        return false;
    }

    @Override
    public void refresh(int partId, int taskId) {
        io.reactivex.Observable<PageList<RoomHome>> followRooms = requestFollowRooms();
        io.reactivex.Observable<PageList<FollowRecom>> recommend = requestRecommend();
        // merge subscribes to both requests at once, so the two PageLists may arrive in either
        // order; applyResponse tells them apart by the type of the first element.
        io.reactivex.Observable<PageList> mergeList = io.reactivex.Observable.merge(followRooms, recommend);
        FollowData followData = new FollowData(1);
        subscribeRequest(mergeList, followData);
    }

    @Override
    public void reload() {
        io.reactivex.Observable<PageList<RoomHome>> followRooms = requestFollowRooms();
        io.reactivex.Observable<PageList<FollowRecom>> recommend = requestRecommend();
        io.reactivex.Observable<PageList> mergeList = io.reactivex.Observable.merge(followRooms, recommend);
        // reload passes 2 to FollowData where refresh passes 1; otherwise the two methods are the
        // same.
        FollowData followData = new FollowData(2);
        subscribeRequest(mergeList, followData);
    }

    private io.reactivex.Observable<PageList<RoomHome>> requestFollowRooms() {
        return RxHttp.get("/live/get_userfollowOnline.aspx").setDomainToRoomIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .asResponsePageList(RoomHome.class)
                .onErrorResumeNext(new ErrorResumeFunction());
    }

    private io.reactivex.Observable<PageList<FollowRecom>> requestRecommend() {
        return RxHttp.get("/DataFactory/DataService.aspx?method=GetHotRecommendList").setDomainToRoomIfAbsent()
                .asResponsePageList(FollowRecom.class)
                .onErrorResumeNext(new ErrorResumeFunction());
    }

    private void subscribeRequest(io.reactivex.Observable<?> observable, FollowData hotData) {
        clearSubscriptions();
        addSubscriptions(
                observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(o -> onResponse(hotData, o), (ErrorConsumer) throwable -> onError(
                                hotData, throwable),
                                () -> onComplete(hotData)
                        )
        );
    }

    private void onResponse(FollowData followData, Object o) throws Exception {
        applyResponse(o, followData);
    }

    /**
     * Whatever arrived before the error is still posted, but page is not advanced.
     */
    private boolean onError(FollowData followData, Throwable throwable) throws java.lang.Exception {
        postResult(false, followData);
        return false;
    }

    private void onComplete(FollowData followData) throws java.lang.Exception {
        postResult(true, followData);
    }

    private void applyResponse(Object o, FollowData followData) {
        // An empty list matches neither branch and leaves followData unchanged.
        PageList pageList = (PageList) o;
        List list = pageList.getList();
        if (list.size() > 0 && list.get(0) instanceof RoomHome) {
            List<RoomHome> videoDatas = new ArrayList<>();
            List<RoomHome> voiceDatas = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                RoomHome roomHome = (RoomHome) list.get(i);
                // Only state 4 goes to the voice list, and every other state goes to the video
                // list. For example, states [4, 1, 4] give two voice rooms and one video room.
                if (roomHome.getOnlineState() == 4) {//语音聊天
                    voiceDatas.add(roomHome);
                } else {
                    videoDatas.add(roomHome);
                }

            }
            followData.setVideDatas(videoDatas);
            followData.setVoiceDatas(voiceDatas);
            followData.setRoomHomeFollowList(pageList);
            // The online count is the size of the whole followed list, voice rooms included.
            updateOnlineCount(pageList);
        } else if (list.size() > 0 && list.get(0) instanceof FollowRecom) {
            followData.setFollowRecomPageList(pageList);
        }
    }

    private void updateOnlineCount(PageList<RoomHome> videoList) {
        // A null or empty list leaves the previous count in place instead of posting zero.
        if (videoList != null && !CheckUtils.isListEmpty(videoList.getList())){
            onlineCountLiveData.postValue(videoList.getList().size());
        }
    }

    private void postResult(boolean success, FollowData followData) {
        // postValue lets this run from any thread. page goes up only when the stream completed.
        followLiveData.postValue(followData);
        if (success) {
            page++;
        }
    }

    public void refreshOnlineCount() {
        // Runs the followed-rooms request on its own and updates only the online count. There is
        // no main-thread switch, and the subscription is never passed to addSubscriptions.
        requestFollowRooms().subscribe(new ResultCallback<PageList<RoomHome>>() {
            @Override
            public void onResult(PageList<RoomHome> roomHomePageList) {
                updateOnlineCount(roomHomePageList);
            }
        });
    }

    public MutableLiveData<Integer> getOnlineCountLiveData() {
        return onlineCountLiveData;
    }
}
