/*
 * Loads the 1v1 list and its banner into a Live1v1Data and publishes it through liveData for
 * Live1v1Fragment. Each of the three loads builds its own Live1v1Data, and dispatchResult fills it
 * from banner and page responses. postData sets it on completion and advances pageIndex. type is
 * stored by loadFirstPage and sent with every list request.
 */
package com.tg.live.ui.module.home.viewmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.ListViewModel;
import com.tg.live.entity.ListBean;
import com.tg.live.entity.Live1v1Data;
import com.tg.live.entity.OneByOneBanner;
import com.tg.live.entity.PageList;
import com.tg.live.net.error.ErrorResumeFunction;
import com.tg.live.util.ListUtils;
import com.tg.live.util.ToastUtil;

import http.request.builder.HttpRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class Live1v1ViewModel extends ListViewModel {
    private MutableLiveData<Live1v1Data> liveData = new MutableLiveData<>();
    private int type;

    public Live1v1ViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * An error turns into an empty stream, so a failed banner request lets the list request carry
     * on.
     */
    private Observable<OneByOneBanner> loadBanner() {
        return HttpRequest.post("/OnetoOne/GetOnetoOneBannerList_V2")
                .addSignedParams()
                .addParam("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .addParam("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .asObject(OneByOneBanner.class)
                .onErrorResumeNext((Function<Throwable, ObservableSource<? extends OneByOneBanner>>) e -> Observable.empty());
    }

    public void loadFirstPage(int type, int genderType) {
        pageIndex = 1;
        this.type = type;
        Live1v1Data liveData = new Live1v1Data(1);
        // concat runs the banner request first and the list request after it. Both fill the same
        // Live1v1Data, which is posted once, after both have completed.
        request(Observable.concat(loadBanner(), loadOneByOneList(pageIndex)), liveData);
    }

    public MutableLiveData<Live1v1Data> getLiveData() {
        return liveData;
    }

    /**
     * Example: with pageCount 1, the first page leaves pageIndex at 2, and any further call shows
     * the no-more-data toast.
     */
    public boolean loadNextPage() {
        if (pageCount < pageIndex) {
            ToastUtil.show(R.string.no_more_data);
            return false;
        }
        Live1v1Data liveData = new Live1v1Data(3);
        return request(loadOneByOneList(pageIndex), liveData);
    }

    public void refresh() {
        pageIndex = 1;
        Live1v1Data liveData = new Live1v1Data(2);
        // A refresh loads only the list, so setOneByOneBanner is not called for this Live1v1Data.
        request(loadOneByOneList(pageIndex), liveData);
    }

    private boolean request(Observable<?> observable, Live1v1Data liveData) {
        clearSubscriptions();
        return addSubscriptions(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> dispatchResult(response, liveData), new Live1v1ErrorHandler(this), () -> postData(true, liveData)));
    }

    private void dispatchResult(Object response, Live1v1Data liveData) {
        if (response instanceof OneByOneBanner) {
            OneByOneBanner oneByOneBanner = (OneByOneBanner) response;
            // A banner response with an empty list is not stored.
            if (!ListUtils.isEmpty(oneByOneBanner.getList()))
                liveData.setOneByOneBanner(oneByOneBanner);
        } else if (response instanceof PageList) {
            PageList pageList = (PageList) response;
            liveData.setOneByOneListBean(pageList);
            // pageCount follows the server's total page count from every page response.
            pageCount = pageList.getTotalPage();
        }
    }

    private void postData(boolean hasNextPage, Live1v1Data homeInfo) {
        liveData.setValue(homeInfo);
        if (!hasNextPage) return;
        pageIndex++;
    }

    private Observable<PageList<ListBean>> loadOneByOneList(int pageIndex) {
        return HttpRequest.post("/OnetoOne/GetOnetoOneHomeList_V2")
                .addSignedParams()
                .addParam("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .addParam("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .addParam("useridx", AppHolder.getInstance().getUserIdx())
                .addParam("page", pageIndex)
                .addParam("type", type)
                .asPage(ListBean.class)
                .onErrorResumeNext(new ErrorResumeFunction<>());
    }
}
