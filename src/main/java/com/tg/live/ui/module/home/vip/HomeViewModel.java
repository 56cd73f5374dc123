/*
 * Backs the home screen. refresh and reload concatenate the hot-video preview, the ad list, the
 * RoomHomeMB anchor list and the first room page into one sequential stream. applyResponse sorts
 * each emission into a HotData by its runtime type, and that HotData is posted to hotLiveData when
 * the stream completes or fails. A completed stream advances page; loadMore requests only the next
 * room page. Floating ads, the follow list, the menu and standalone ad lists are fetched
 * separately into their own LiveData fields. partId, page and totalPage together decide which room
 * page is requested next.
 */
package com.tg.live.ui.module.home.vip;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseListViewModel;
import com.tg.live.base.ResultCallback;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.FloatingADInfo;
import com.tg.live.entity.HomeInsert;
import com.tg.live.entity.HomeMenu;
import com.tg.live.entity.HomeVideo;
import com.tg.live.entity.HotData;
import com.tg.live.entity.MeFollow;
import com.tg.live.entity.MeFollowList;
import com.tg.live.entity.PageList;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.RoomHomeMB;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.net.error.ErrorResumeFunction;
import com.tg.live.util.HotTagRepository;
import com.tg.live.util.Logger;
import com.tg.live.util.ToastUtils;

import rxhttp.wrapper.param.RxHttp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeViewModel extends BaseListViewModel {
    /**
     * This value is sent as "part" with every room-page request. Only refresh sets it, so reload
     * and loadMore reuse the last category.
     */
    private int partId;
    private MutableLiveData<HotData> hotLiveData = new MutableLiveData<>();
    private MutableLiveData<List<FloatingADInfo>> floatingAdLiveData = new MutableLiveData<>();//飘窗广告
    private MutableLiveData<List<RoomHome>> roomListLiveData = new MutableLiveData<>();//直播间列表
    private MutableLiveData<List<HomeMenu>> menuLiveData = new MutableLiveData<>();
    private MutableLiveData<List<RoomHome>> recommendLiveData = new MutableLiveData<>();//视频预览
    private MutableLiveData<List<AdInfo>> adListLiveData = new MutableLiveData<>();
    private MutableLiveData<List<MeFollow>> followListLiveData = new MutableLiveData<>();

    public HomeViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<HotData> getHotLiveData() {
        return hotLiveData;
    }

    public MutableLiveData<List<FloatingADInfo>> getFloatingAdLiveData() {
        return floatingAdLiveData;
    }

    public MutableLiveData<List<RoomHome>> getRoomListLiveData() {
        return roomListLiveData;
    }

    public MutableLiveData<List<HomeMenu>> getMenuLiveData() {
        return menuLiveData;
    }

    public MutableLiveData<List<RoomHome>> getRecommendLiveData() {
        return recommendLiveData;
    }

    public MutableLiveData<List<AdInfo>> getAdListLiveData() {
        return adListLiveData;
    }

    public MutableLiveData<List<MeFollow>> getFollowListLiveData() {
        return followListLiveData;
    }

    @Override
    public void reload() {
        // reload restarts at page 1 with HotData type 2. Unlike refresh, it keeps partId and does
        // not fetch floating ads or the follow list again.
        page = 1;
        HotData hotData = new HotData(2);
        io.reactivex.Observable<HomeVideo> homeVideo = requestHotVideo();
        io.reactivex.Observable<PageList<RoomHome>> myLive = requestPartList(page);
        io.reactivex.Observable<List<RoomHomeMB>> roomHomeMB = requestMiaoboAnchors();
        io.reactivex.Observable<List<AdInfo>> adInfo = requestAdList(false);
        // concat subscribes to each source only after the previous one completes, so emissions
        // arrive in this order. A source that emits nothing, such as an empty ad list removed by
        // the filter, is simply skipped.
        io.reactivex.Observable<Object> mergeList = io.reactivex.Observable.concat(homeVideo, myLive, roomHomeMB, adInfo);
        subscribeRequest(mergeList, hotData);
    }

    @Override
    public boolean loadMore() {
        // page has already moved past the last loaded page. With totalPage 3, a call at page 3
        // still loads, and a call at page 4 stops here with a toast.
        if (totalPage < page) {
            ToastUtils.showResToast(R.string.no_more_data);
            return false;
        }
        // HotData type 3 marks an appended page; its live list holds only the rooms from this one
        // page.
        HotData hotData = new HotData(3);
        io.reactivex.Observable<PageList<RoomHome>> myLive = requestPartList(page);
        return subscribeRequest(myLive, hotData);
    }

    @Override
    public void refresh(int partId, int taskId) {
        page = 1;
        this.partId = partId;
        HotData hotData = new HotData(1);
        io.reactivex.Observable<HomeVideo> homeVideo = requestHotVideo();
        io.reactivex.Observable<List<AdInfo>> adInfo = requestAdList(false);
        io.reactivex.Observable<List<RoomHomeMB>> roomHomeMB = requestMiaoboAnchors();
        io.reactivex.Observable<PageList<RoomHome>> myLive = requestPartList(page);

        // The order differs from reload, but the result is the same. Anchor rooms are inserted at
        // index 0 and paged rooms are appended, so in both orders the anchors come first in
        // liveList.
        io.reactivex.Observable<Object> mergeList = io.reactivex.Observable.concat(homeVideo, adInfo, roomHomeMB, myLive);
        subscribeRequest(mergeList, hotData);
        // These two requests are not made through subscribeRequest. They post to their own
        // LiveData and are not part of the HotData result.
        requestFloatingAd();
        requestFollowList();
    }

    /**
     * Fetches an ad list and posts it to adListLiveData; clearAll true selects the half-year
     * endpoint. An empty list or an error emits nothing, so the LiveData keeps its old value.
     */
    public void clearRequests(boolean clearAll) {
        addSubscriptions(
                requestAdList(clearAll).subscribe(this::handleList)
        );
    }

    private void handleList(List list) throws Exception {
        this.adListLiveData.postValue(list);
    }

    private boolean subscribeRequest(io.reactivex.Observable<?> observable, HotData hotData) {
        clearSubscriptions();
        return addSubscriptions(
                observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(o -> onResponse(hotData, o), (ErrorConsumer) throwable ->
                                        onError(hotData, throwable),
                                () -> onComplete(hotData)
                        )
        );
    }

    private void onResponse(HotData hotData, Object o) throws Exception {
        applyResponse(o, hotData);
    }

    private boolean onError(HotData hotData, Throwable throwable) throws java.lang.Exception {
        postResult(false, hotData);
        return false;
    }

    private void onComplete(HotData hotData) throws java.lang.Exception {
        postResult(true, hotData);
    }

    /**
     * Lists are identified by their first element, so an empty list changes nothing. A PageList is
     * used only if its first element is a RoomHome.
     */
    private void applyResponse(Object o, HotData homeData) {
        if (o instanceof List) {
            List list = (List) o;
            if (list.size() > 0 && list.get(0) instanceof HomeMenu) {
                homeData.setHomeMenuList(list);
            } else if (list.size() > 0 && list.get(0) instanceof AdInfo) {
                homeData.setAdInfoList(list);
            } else if (list.size() > 0 && list.get(0) instanceof HomeInsert) {
                // The sort needs HomeInsert elements to be mutually Comparable, otherwise it
                // throws.
                Collections.sort(list);
                homeData.setHomeInsertPageList(list);
            } else if (list.size() > 0 && list.get(0) instanceof RoomHomeMB) {
                Logger.verbose("devtag", "hot list size: " + list.size());
                List<RoomHome> roomHomeList = new ArrayList<>();
                for (int i = 0; i < list.size(); ++i) {
                    // Each anchor entry is converted to a RoomHome before it is inserted ahead of
                    // the rooms already in the live list.
                    roomHomeList.add(((RoomHomeMB) list.get(i)).trans2RoomHome());
                }
                homeData.getLiveList().addAll(0, roomHomeList);
            }
        } else if (o instanceof PageList) {
            PageList pageList = (PageList) o;
            List liveList = pageList.getList();
            if (liveList.size() > 0 && liveList.get(0) instanceof RoomHome) {
                // totalPage is updated only from a non-empty room page, so an empty page keeps the
                // previous limit.
                totalPage = pageList.getTotalPage();
                homeData.getLiveList().addAll(pageList.getList());
            }
        } else if (o instanceof HomeVideo) {
            HomeVideo homeVideo = (HomeVideo) o;
            // The preview list bypasses HotData and goes straight to recommendLiveData. Hot tags
            // are requested only while the repository has none.
            this.recommendLiveData.postValue(homeVideo.getList());
            if (!HotTagRepository.getInstance().hasHotTags()){
                refreshUserState();
            }
        }
    }

    private void postResult(boolean success, HotData hotData) {
        // HotData is posted even on error and carries whatever arrived first. Only a completed
        // stream advances page, so after a failed loadMore the same page is requested again.
        hotLiveData.postValue(hotData);
        if (success) {
            page++;
        }
    }

    private io.reactivex.Observable<List<AdInfo>> requestAdList(boolean isHalfYear) {
        String url = isHalfYear ? "/live/gethalfayear.aspx" : "/live/getad_v2.aspx";
        return RxHttp.get(url).setDomainToRoomIfAbsent()
                .add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .asResponseList(AdInfo.class)
                .filter(list -> list.size() > 0)
                .onErrorResumeNext(io.reactivex.Observable.empty());
    }

    private io.reactivex.Observable<PageList<RoomHome>> requestPartList(int page) {
        return RxHttp.get("/live/part_list_11.aspx").setDomainToRoomIfAbsent()
                .add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .add("page", page)
                .add("part", partId)
                .add("xpoint", 0)
                .add("ypoint", 0)
                .asResponsePageList(RoomHome.class)
                .onErrorResumeNext(new ErrorResumeFunction());
    }

    private io.reactivex.Observable<List<HomeInsert>> requestHomeInserts() {
        return RxHttp.postForm("v3_7_2/GetPositionIndex.aspx")
                .setDomainToMobileIfAbsent()
                .asResponseList(HomeInsert.class)
                .onErrorResumeNext(io.reactivex.Observable.empty());
    }

    /**
     * Despite the name, this loads the menu list into menuLiveData; on failure, null is posted
     * instead.
     */
    public void cancelRequests() {
        addSubscriptions(
                RxHttp.postForm("/live/GetAppYuyinMenuList.aspx").setDomainToRoomIfAbsent()
                        .add("level", AppHolder.getInstance().userInfo.getLevel())
                        .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                        .add("isviewonetoone", 1)
                        .asResponseList(HomeMenu.class)
                        .subscribe(this::onMenuLoaded, (ErrorConsumer) this::onMenuError)
        );
    }

    private void onMenuLoaded(List list) throws java.lang.Exception {
        menuLiveData.postValue(list);
    }

    private boolean onMenuError(Throwable throwable) throws java.lang.Exception {
        menuLiveData.postValue(null);
        return false;
    }

    //首页飘窗广告
    private void requestFloatingAd() {
        RxHttp.postForm("/SearchRoom/GetFloatingAdvertisementList")
                .setDomainToMainIfAbsent()
                .add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .asResponseList(FloatingADInfo.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<List<FloatingADInfo>>() {
                    @Override
                    public void onResult(List<FloatingADInfo> floatingADInfos) {
                        floatingAdLiveData.postValue(floatingADInfos);
                    }
                });
    }

    private io.reactivex.Observable<HomeVideo> requestHotVideo() {
        return RxHttp.postForm("/live/GetFirstHotLive_V2.aspx").setDomainToRoomIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .asResponse(HomeVideo.class)
                .distinctUntilChanged()
                .map(HomeViewModel::markNeedShowVideo)
                .onErrorResumeNext(new ErrorResumeFunction());
    }


    private static HomeVideo markNeedShowVideo(HomeVideo homeVideo) throws Exception {
        // A null response or a null list is returned unchanged.
        if (homeVideo != null && homeVideo.getList() != null) {
            List<RoomHome> liveList = homeVideo.getList();
            for (int i = 0; i < liveList.size(); ++i) {
                liveList.get(i).setNeedShowVideo(true);
            }
        }
        return homeVideo;
    }


    private void refreshUserState() {
        HotTagRepository.getInstance().requestHotTags();
    }

    //首页关注列表
    public void requestFollowList() {
        // Only the first page of type 1 follows is requested. Its list is posted as it is, without
        // paging.
        RxHttp.postForm("/OnetoOne/GetUserFllowByIdx")
                .setDomainToMainIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .add("type", 1)
                .add("page", 1)
                .asResponse(MeFollowList.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<MeFollowList>() {
                    @Override
                    public void onResult(MeFollowList meFollowList) {
                        followListLiveData.postValue(meFollowList.getList());
                    }
                });
    }

    private io.reactivex.Observable<List<RoomHomeMB>> requestMiaoboAnchors() {
        return RxHttp.postForm("/index/GetMiaoboAnchorList").setDomainToMainIfAbsent()
                .asResponseList(RoomHomeMB.class)
                .onErrorResumeNext(new ErrorResumeFunction());
    }
}
