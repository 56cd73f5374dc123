/*
 * Builds HotData for the hot tab from up to four sources: ads, one page of rooms, menus and insert
 * positions. Each load creates a fresh HotData and merges or concatenates the requests it needs.
 * dispatchResult fills that HotData according to the element type of each result. On completion,
 * postData publishes it through hotLiveData and advances pageIndex, which with pageCount comes
 * from ListViewModel and drives paging.
 */
package com.tg.live.ui.module.home.viewmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.ListViewModel;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.HomeInsert;
import com.tg.live.entity.HomeMenu;
import com.tg.live.entity.HotData;
import com.tg.live.entity.PageList;
import com.tg.live.entity.RoomHome;
import com.tg.live.net.error.ErrorResumeFunction;
import com.tg.live.util.ToastUtil;

import http.request.builder.HttpRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

public class HotViewModel extends ListViewModel {
    private int partId;
    private MutableLiveData<HotData> hotLiveData = new MutableLiveData<>();

    public HotViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Empty ad lists are filtered out and errors end the stream empty, so a failure here adds
     * nothing rather than stopping the other merged requests.
     */
    private Observable<List<AdInfo>> loadAds() {
        return HttpRequest.get("/live/getad_v2.aspx")
                .addCommonParams()
                .addParam("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .addParam("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .asList(AdInfo.class)
                .filter(list -> list.size() > 0)
                .onErrorResumeNext(Observable.empty());
    }

    private Observable<List<HomeInsert>> loadInserts() {
        return HttpRequest.getRaw("v3_7_2/GetPositionIndex.aspx")
                .addBaseParams()
                .asList(HomeInsert.class)
                .onErrorResumeNext(Observable.empty());
    }

    private Observable<List<HomeMenu>> loadMenus() {
        return HttpRequest.getRaw("/live/GetAppYuyinMenuList.aspx")
                .addCommonParams()
                .addParam("level", AppHolder.getInstance().userInfo.getLevel())
                .addParam("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .addParam("isviewonetoone", 1)
                .asList(HomeMenu.class)
                .onErrorResumeNext(Observable.empty());
    }

    /**
     * The first page merges all four sources, so their results can arrive in any order.
     */
    public void loadFirstPage(int partId, int gender) {
        pageIndex = 1;
        this.partId = partId;
        HotData homeInfo = new HotData(1);
        request(Observable.merge(loadAds(), loadRoomPage(pageIndex), loadMenus(), loadInserts()), homeInfo);
    }

    public MutableLiveData<HotData> getHotLiveData() {
        return hotLiveData;
    }

    /**
     * Refuses once pageIndex has passed pageCount. With pageCount 2, pages 1 and 2 load and
     * pageIndex becomes 3; after that a toast is shown and false returned.
     */
    public boolean loadNextPage() {
        if (pageCount < pageIndex) {
            ToastUtil.show(R.string.no_more_data);
            return false;
        }
        HotData homeInfo = new HotData(3);
        return request(loadRoomPage(pageIndex), homeInfo);
    }

    public void refresh() {
        pageIndex = 1;
        HotData homeInfo = new HotData(2);
        // A refresh reloads only the rooms and the inserts, in that order; ads and menus are left
        // out.
        request(Observable.concat(loadRoomPage(pageIndex), loadInserts()), homeInfo);
    }

    private boolean request(Observable<?> observable, HotData homeInfo) {
        // Every request goes through clearSubscriptions before it subscribes. HotErrorHandler gets
        // the same HotData, and postData runs only on completion, not on error.
        clearSubscriptions();
        return addSubscriptions(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> dispatchResult(response, homeInfo), new HotErrorHandler(this, homeInfo), () -> postData(true, homeInfo)));
    }

    @SuppressWarnings("unchecked")
    private void dispatchResult(Object response, HotData homeInfo) {
        // Lists are told apart by their first element, so an empty list sets nothing.
        if (response instanceof List) {
            List list = (List) response;
            if (list.size() > 0 && list.get(0) instanceof HomeMenu)
                homeInfo.setHomeMenuList(list);
            else if (list.size() > 0 && list.get(0) instanceof AdInfo)
                homeInfo.setAdInfoList(list);
            else if (list.size() > 0 && list.get(0) instanceof HomeInsert) {
                // Inserts are sorted by HomeInsert's natural ordering before they are stored.
                Collections.sort(list);
                homeInfo.setHomeInsertPageList(list);
            }
        } else if (response instanceof PageList) {
            PageList pageList = (PageList) response;
            List list = pageList.getList();
            // pageCount is updated only from a page that holds RoomHome items; an empty page
            // leaves it unchanged.
            if (list.size() > 0 && list.get(0) instanceof RoomHome) {
                pageCount = pageList.getTotalPage();
                homeInfo.setLiveList(list);
            }
        }
    }

    private void postData(boolean hasNextPage, HotData homeInfo) {
        hotLiveData.setValue(homeInfo);
        // Every caller shown passes true, so each completed request moves pageIndex on by one.
        if (!hasNextPage) return;
        pageIndex++;

    }

    private Observable<PageList<RoomHome>> loadRoomPage(int pageIndex) {
        return HttpRequest.get("/live/part_list_11.aspx")
                .addCommonParams()
                .addParam("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .addParam("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .addParam("page", pageIndex)
                .addParam("part", partId)
                .asPage(RoomHome.class)
                .onErrorResumeNext(new ErrorResumeFunction<>());
    }
}
