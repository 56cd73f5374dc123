/*
 * Fetches a numeric login-status value for a user from the room server and sets the global
 * AppHolder.reconnecting flag from it on the main thread.
 */
package com.tg.live.manager;

import com.tg.live.AppHolder;

import rxhttp.wrapper.param.RxHttp;

/**
 * 登陆状态管理者
 */
public class LandedStatusManager {
    private static LandedStatusManager instance;

    public static LandedStatusManager getInstance() {
        if (instance == null) {
            synchronized (LandedStatusManager.class) {
                if (instance == null) {
                    instance = new LandedStatusManager();
                }
            }
        }
        return instance;
    }

    private LandedStatusManager() {

    }

    /**
     * The reply body is parsed as an int; a network error or a non-numeric reply is swallowed and
     * leaves the flag unchanged.
     */
    public void requestLandedStatus(int userId, boolean enterRoom) {
        RxHttp.get("/live/Is_userLandedIn10Days.aspx")
                .setDomainToRoomIfAbsent()
                .add("useridx", userId)
                .asString()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(Integer::parseInt)
                .subscribe(integer -> setLandedFlag(enterRoom, integer), throwable -> { });
    }

    private static void setLandedFlag(boolean enterRoom, Integer integer) throws Exception {
        // True when the server returns 1 or when enterRoom is set: reply 0 with enterRoom false
        // gives false, and reply 0 with enterRoom true gives true.
        AppHolder.reconnecting = integer == 1 || enterRoom;
    }
}
