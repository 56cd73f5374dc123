package com.tg.live.manager;

import androidx.fragment.app.FragmentActivity;

import com.tg.live.entity.ShareTask;
import com.tg.live.util.ApiUrls;
import com.tg.live.entity.UserInfo;

import rxhttp.wrapper.param.RxHttp;

/**
 * What lasts for one sign-in: the user and the share task the room server gave (with the kind of
 * share under way). Setting the user to null ends the session and drops the task.
 */
public class SessionManager {
    private static SessionManager instance;

    private UserInfo userInfo;
    private ShareTask shareTask;
    private int shareType;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo == null) {
            shareTask = null;
            shareType = 0;
        }
    }

    public void saveTask(ShareTask shareTask) {
        this.shareTask = shareTask;
    }

    public ShareTask getShareTask() {
        return shareTask;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /** Reports a room share (the share task's type 1) for the user, the anchor and the room. */
    public void reportShare(FragmentActivity activity, int userIdx, int anchorIdx, int roomId) {
        RxHttp.get(ApiUrls.shareToUpdatePath).setDomainToMobileIfAbsent()
                .add("useridx", userIdx)
                .add("anchoridx", anchorIdx)
                .add("roomid", roomId)
                .asString()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> { }, throwable -> { });
    }
}
