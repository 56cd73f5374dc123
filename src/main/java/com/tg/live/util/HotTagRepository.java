/*
 * Holds the list of popular tags as app-wide LiveData behind a lazily created singleton.
 * requestHotTags fetches the list from the server and posts it; observers of getHotTagsLiveData
 * see each new list, while getHotTags and hasHotTags read the current value.
 */
package com.tg.live.util;

import com.tg.live.base.ResultCallback;
import com.tg.live.entity.HotTag;
import com.tg.live.entity.PageList;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class HotTagRepository {
    private static HotTagRepository instance;
    private androidx.lifecycle.MutableLiveData<List<HotTag>> hotTags = new androidx.lifecycle.MutableLiveData<>();

    private HotTagRepository() {
    }

    public static HotTagRepository getInstance() {
        // Double-checked creation makes sure only one instance is built, even when several threads
        // call this at the same time.
        if (instance == null) {
            synchronized (VideoPlayerHelper.class) {
                if (instance == null) {
                    instance = new HotTagRepository();
                }
            }
        }
        return instance;
    }

    public void requestHotTags() {
        RxHttp.get("/DataFactory/DataService.aspx?method=PopularityComment")
                .setDomainToRoomIfAbsent()
                .asResponsePageList(HotTag.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorResumeNext(io.reactivex.Observable.empty())
                .subscribe(new ResultCallback<PageList<HotTag>>() {
                    @Override
                    public void onResult(PageList<HotTag> hotTags) {
                        // A response without a list is ignored instead of clearing the stored
                        // value.
                        if (hotTags != null && hotTags.getList() != null) {
                            HotTagRepository.this.hotTags.postValue(hotTags.getList());
                        }
                    }
                });
    }

    public androidx.lifecycle.MutableLiveData<List<HotTag>> getHotTagsLiveData() {
        return hotTags;
    }

    public List<HotTag> getHotTags() {
        // Returns null until the first successful request has been delivered.
        return hotTags.getValue();
    }

    public boolean hasHotTags() {
        return hotTags.getValue() != null && hotTags.getValue().size() > 0;
    }
}
