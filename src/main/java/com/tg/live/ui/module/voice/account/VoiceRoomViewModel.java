/*
 * Loads what a voice room screen needs when init is called: the room's event list, its share info
 * and the current user's card. Each is a separate RxHttp request whose Disposable goes to
 * addSubscriptions. The event and share requests are bound to the fragment through RxLife and
 * deliver on the main thread. The event list is both cached and published through
 * roomEventsLiveData, while share info is only cached for getShareInfo. The user card only sets
 * the voice-anchor flag on the app-wide user info.
 */
package com.tg.live.ui.module.voice.account;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import rxhttp.wrapper.param.RxHttp;

import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseViewModel;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.entity.RoomEvent;
import com.tg.live.entity.UserForCard;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.VoiceShareInfo;
import com.tg.live.net.UrlSalter;
import com.tg.live.net.error.ErrorResumeFunction;

import java.util.List;

public class VoiceRoomViewModel extends BaseViewModel {

    private MutableLiveData<List<RoomEvent>> roomEventsLiveData = new MutableLiveData<>();

    /**
     * Holds the last list delivered to roomEventsLiveData; null until the first response arrives.
     */
    private List<RoomEvent> roomEvents;
    /**
     * Null until the share request returns a value, so callers of getShareInfo must handle null.
     */
    private VoiceShareInfo shareInfo;
    private Fragment fragment;

    public MutableLiveData<List<RoomEvent>> getRoomEventsLiveData() {
        return roomEventsLiveData;
    }

    public VoiceShareInfo getShareInfo() {
        return shareInfo;
    }

    public List<RoomEvent> getRoomEvents() {
        return roomEvents;
    }

    public VoiceRoomViewModel(Application application) {
        super(application);
    }

    /**
     * The fragment must be stored before the loads run, because loadRoomEvents and loadShareInfo
     * pass it to RxLife; each call starts all three requests again.
     */
    public void init(Fragment fragment) {
        this.fragment = fragment;
        loadRoomEvents();

        loadShareInfo();

        loadUserInfo();
    }

    private void loadRoomEvents() {
        // Reads level and grade from AppHolder's userInfo, which must be non-null at this point;
        // roomtype is fixed at 2.
        io.reactivex.disposables.Disposable disposable = RxHttp.get("/live/get_roomac_v3.aspx")
                .setDomainToRoomIfAbsent()
                .add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .add("roomtype", 2)
                .asResponseList(RoomEvent.class)
                .as(RxLife.asOnMain(fragment))
                .subscribe(this::onRoomEventsLoaded);
        addSubscriptions(disposable);
    }

    private void onRoomEventsLoaded(List<RoomEvent> roomEvents) {
        // setValue is used rather than postValue; RxLife.asOnMain delivers this callback on the
        // main thread.
        roomEventsLiveData.setValue(roomEvents);
        this.roomEvents = roomEvents;
    }

    private void loadShareInfo() {
        io.reactivex.disposables.Disposable disposable = RxHttp.postForm("/Share/GetVoiceShareInfo")
                .setDomainToMainIfAbsent()
                .add("roomid", VoiceRoom.getInstance().getRoomId())
                .asResponse(VoiceShareInfo.class)
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .as(RxLife.asOnMain(fragment))
                .subscribe(this::onShareInfoLoaded);
        addSubscriptions(disposable);
    }

    private void onShareInfoLoaded(VoiceShareInfo shareInfo) throws Exception {
        this.shareInfo = shareInfo;
    }

    private void loadUserInfo() {
        // By Java string concatenation, userId becomes the text "null", and the password part is
        // derived from the MD5 of "null". pType is fixed at 1 and random is an int from 0 to
        // 99998. The string is passed through UrlSalter before being sent as "param".
        String data = "userId=" + null + "&userIdx=" + AppHolder.getInstance().getUserIdx() + "&password=" + UrlSalter.obfuscate(Md5Utils.md5("null")) + "&pType=1&random=" + (int) (99999 * Math.random());
        String param = UrlSalter.encodeAndObfuscate(data);
        io.reactivex.disposables.Disposable disposable = RxHttp.postForm("/live/getuserinfo_v3.aspx")
                .setDomainToRoomIfAbsent().add("param", param)
                .asResponse(UserForCard.class)
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(VoiceRoomViewModel::onUserCardLoaded);
        // This request has no RxLife binding, so addSubscriptions alone governs its disposal.
        addSubscriptions(disposable);
    }

    private static void onUserCardLoaded(UserForCard userForCard) throws Exception {
        // The flag is only ever set to true here and is never cleared; getIsonetvoiceanchor must
        // return non-null or equals throws.
        if (userForCard.getIsonetvoiceanchor().equals("1")) {
            AppHolder.getInstance().getUserInfo().setVoiceAnchor(true);
        }
    }

}
