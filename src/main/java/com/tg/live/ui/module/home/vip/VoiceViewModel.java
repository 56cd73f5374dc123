/*
 * Pages through the voice-room list for one category. refresh and reload start from page 1, and
 * loadMore asks for the current page. Each reply is stored in a VoiceData, which is set on
 * voiceLiveData on completion; page then advances. Only refresh changes partId. An error on the
 * first page sets null, and errors on later pages post nothing.
 */
package com.tg.live.ui.module.home.vip;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import rxhttp.wrapper.param.RxHttp;

import com.tg.live.AppHolder;
import com.tg.live.base.BaseListViewModel;
import com.tg.live.entity.PageList;
import com.tg.live.entity.VoiceData;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRecommendBanner;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.net.error.ErrorResumeFunction;
import com.tg.live.util.CheckUtils;

public class VoiceViewModel extends BaseListViewModel {
    private MutableLiveData<VoiceData> voiceLiveData = new MutableLiveData<>();
    private int partId;

    public VoiceViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<VoiceData> getVoiceLiveData() {
        return voiceLiveData;
    }

    @Override
    public boolean loadMore() {
        // The request stops once page is past totalPage. For example, with totalPage 2, page 3
        // returns false and no request is made.
        if (totalPage < page) return false;
        VoiceData voiceData = new VoiceData(3);
        return subscribeRequest(requestVoiceOnline(page), voiceData);
    }

    @Override
    public void reload() {
        page = 1;
        // reload uses VoiceData type 2, refresh uses type 1 and loadMore uses type 3. Only refresh
        // also sets partId.
        VoiceData voiceData = new VoiceData(2);
        subscribeRequest(requestVoiceOnline(page), voiceData);
    }

    @Override
    public void refresh(int partId, int taskId) {
        page = 1;
        this.partId = partId;
        VoiceData voiceData = new VoiceData(1);
        subscribeRequest(requestVoiceOnline(page), voiceData);
    }

    private boolean subscribeRequest(io.reactivex.Observable<?> observable, VoiceData hotData) {
        clearSubscriptions();
        return addSubscriptions(
                observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(o -> onResponse(hotData, o), (ErrorConsumer) throwable ->
                                        onError(throwable),
                                () -> onComplete(hotData)
                        )
        );
    }

    private void onResponse(VoiceData voiceData, Object o) throws Exception {
        applyResponse(o, voiceData);
    }

    private boolean onError(Throwable throwable) throws java.lang.Exception {
        // When the first page fails, null is set. When a later page fails, nothing is set and page
        // stays the same, so the next loadMore asks for that page again.
        if (page == 1) {
            voiceLiveData.setValue(null);
        }
        return false;
    }

    private void onComplete(VoiceData voiceData) throws java.lang.Exception {
        postResult(true, voiceData);
    }

    private void applyResponse(Object o, VoiceData voiceData) {
        if (o instanceof VoiceRecommendBanner) {
            VoiceRecommendBanner banner = (VoiceRecommendBanner) o;
            // A banner with an empty list is ignored.
            if (!CheckUtils.isListEmpty(banner.getList())) {
                voiceData.setVoiceBanner(banner);
            }
        } else if (o instanceof PageList) {
            PageList pageList = (PageList) o;
            voiceData.setVoiceOnlineList(pageList);
            // totalPage is read from every page reply, including empty ones.
            totalPage = pageList.getTotalPage();
        }
    }

    private void postResult(boolean success, VoiceData voiceData) {
        // setValue must run on the main thread, which the observeOn in subscribeRequest provides.
        voiceLiveData.setValue(voiceData);
        if (success) {
            page++;
        }
    }
    //语音直播列表
    private io.reactivex.Observable<PageList<VoiceOnline>> requestVoiceOnline(int page) {
        return RxHttp.get("/live/GetVoiceOnlineList.aspx").setDomainToRoomIfAbsent()
                .add("level", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .add("part", partId)
                .add("pagenum", page)
                .asResponsePageList(VoiceOnline.class)
                .onErrorResumeNext(new ErrorResumeFunction<>());
    }

}
