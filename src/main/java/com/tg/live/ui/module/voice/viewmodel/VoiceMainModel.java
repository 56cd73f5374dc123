/*
 * Backs the voice room screen by sending three independent network requests once init is called:
 * the room activity events, the share info for the current voice room, and the user's card info.
 * Event lists are published through a LiveData and also kept in a field. Share info is cached for
 * getShareInfo, which returns null until that request succeeds. The fragment has to be passed to
 * init before any load runs, because the RxLife bindings use it to tie each result to its
 * lifecycle and to the main thread.
 */
package com.tg.live.ui.module.voice.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseViewModel;
import com.tg.live.entity.RoomEvent;
import com.tg.live.entity.UserForCard;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.VoiceShareInfo;
import com.tg.live.net.error.ErrorResumeFunction;
import com.tg.live.net.UrlSalter;
import com.tg.live.crypto.Md5Utils;

import rxhttp.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class VoiceMainModel extends BaseViewModel {

    private MutableLiveData<List<RoomEvent>> roomEventsLiveData = new MutableLiveData<>();
    private List<RoomEvent> roomEvents;
    private VoiceShareInfo shareInfo;

    private Fragment fragment;

    public VoiceMainModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Requests the event list filtered by the current user's VIP level and grade. Results are
     * delivered on the main thread only while the fragment is alive, which the setValue call in
     * setRoomEvents requires.
     */
    private void loadRoomEvents() {
        RxHttp request = RxHttp.get("/live/get_roomac_v3.aspx");
        request.setDomainToRoomIfAbsent();
        request.add("viplevel", Integer.valueOf(AppHolder.getInstance().userInfo.getLevel()));
        request.add("grade", Integer.valueOf(AppHolder.getInstance().userInfo.getGradeLevel()));

        addSubscriptions(request.asResponseList(RoomEvent.class)
                .as(RxLife.asOnMain(fragment))
                .subscribe(list -> setRoomEvents(list)));
    }

    /**
     * All fields are joined into one query-style string, then encoded through UrlSalter and sent
     * as a single "param" form field. The random part changes on every call, anywhere from 0 to
     * 99998.
     */
    private void loadUserInfo() {
        String params = "userId=" + "null" + "&userIdx=" + AppHolder.getInstance().getUserIdx() + "&password=" +
                UrlSalter.obfuscate(Md5Utils.md5("null")) + "&pType=" + 1 + "&random=" + (int) (Math.random() * 99999);
        RxHttp request = RxHttp.postForm("/live/getuserinfo_v3.aspx");
        request.setDomainToRoomIfAbsent();
        request.add("param", UrlSalter.encodeAndObfuscate(params));
        // Errors are routed through ErrorResumeFunction, and observeOn puts the callback on the
        // main thread. This request is not bound to the fragment's lifecycle.
        addSubscriptions(request.asResponse(UserForCard.class)
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userForCard -> {
                    // Only a server value of exactly "1" sets the voice-anchor flag. Any other
                    // value leaves the flag as it was rather than clearing it.
                    if (userForCard.getIsonetvoiceanchor().equals("1")) {
                        AppHolder.getInstance().getUserInfo().setVoiceAnchor(true);
                    }
                }));

    }

    /**
     * Share info is fetched from the main domain, unlike the room-domain requests above, and is
     * keyed by the VoiceRoom singleton's room id. A successful result overwrites the cached
     * shareInfo.
     */
    private void loadShareInfo() {
        RxHttp request = RxHttp.postForm("/Share/GetVoiceShareInfo");
        request.setDomainToMainIfAbsent();
        request.add("roomid", Integer.valueOf(VoiceRoom.getInstance().getRoomId()));
        addSubscriptions(request.asResponse(VoiceShareInfo.class)
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .as(RxLife.asOnMain(fragment))
                .subscribe(shareInfo -> this.shareInfo = shareInfo));
    }

    public MutableLiveData<List<RoomEvent>> getRoomEventsLiveData() {
        return roomEventsLiveData;
    }

    private void setRoomEvents(List<RoomEvent> roomEvents) {
        roomEventsLiveData.setValue(roomEvents);
        this.roomEvents = roomEvents;
    }

    /**
     * The fragment is stored first because the load methods bind to it. The three requests then
     * run concurrently and can finish in any order.
     */
    public void init(Fragment fragment) {
        this.fragment = fragment;
        loadRoomEvents();
        loadShareInfo();
        loadUserInfo();
    }

    public VoiceShareInfo getShareInfo() {
        return shareInfo;
    }
}
