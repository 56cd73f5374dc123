/*
 * Keeps the ids of users the current user follows in LiveData, so views can observe changes. The
 * ids are seeded from one page of the server's follow list and then edited locally on follow and
 * unfollow. When the user concerned is the anchor that BarrageManager reports, a separate Boolean
 * LiveData also receives the new follow state. The loaded flag is only stored and read here;
 * callers set it.
 */
package com.tg.live.manager;

import com.tg.live.entity.MeFollow;
import com.tg.live.entity.MeFollowList;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class FollowManager {
    private static FollowManager instance;
    /**
     * The constructor gives this an empty list, so reads made before the request returns see no
     * follows rather than null.
     */
    private androidx.lifecycle.MutableLiveData<List<Integer>> followIds = new androidx.lifecycle.MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData<Boolean> followStatus = new androidx.lifecycle.MutableLiveData<>();
    private boolean followLoaded;

    private FollowManager() {
        followIds.setValue(new ArrayList<>());
    }

    public static FollowManager getInstance() {
        if (instance == null) {
            synchronized (FollowManager.class) {
                if (instance == null) {
                    instance = new FollowManager();
                }
            }
        }
        return instance;
    }

    public androidx.lifecycle.MutableLiveData<List<Integer>> getFollowIdsLiveData() {
        return followIds;
    }

    private List<Integer> getFollowIds() {
        return followIds.getValue();
    }

    /**
     * Only page 1 is requested, so only the users on that page are seeded. The result is observed
     * on the main thread because parseFollowList uses setValue, which must run there.
     */
    public void loadFollowList(int userIdx) {
        RxHttp.get("/live/get_userfollow.aspx")
                .setDomainToRoomIfAbsent()
                .add("user", userIdx)
                .add("page", 1)
                .asResponse(MeFollowList.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::parseFollowList);
    }

    private void parseFollowList(MeFollowList list) throws Exception {
        List<Integer> userIds = new ArrayList<>();
        for (MeFollow follow : list.getList()) {
            userIds.add(follow.getUserIdx());
        }
        followIds.setValue(userIds);
    }

    public boolean isFollowing(int userIdx) {
        for (Integer idx : getFollowIds()) {
            if (idx != userIdx) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Edits the list held by the LiveData in place and posts the same instance back, with new ids
     * going to the front. The anchor status is posted before the duplicate check, so it still
     * updates when the id is already present.
     */
    public synchronized void addFollow(int userIdx) {
        if (userIdx == BarrageManager.getInstance().getAnchorIdx()) {
            followStatus.postValue(true);
        }
        List<Integer> followIdsTemp = getFollowIds();
        if (followIdsTemp.contains(userIdx)) {
            return;
        }
        followIdsTemp.add(0, userIdx);
        getFollowIdsLiveData().postValue(followIdsTemp);
    }

    public synchronized void removeFollow(int userIdx) {
        if (userIdx == BarrageManager.getInstance().getAnchorIdx()) {
            followStatus.postValue(false);
        }
        List<Integer> followIdsTemp = getFollowIds();
        // The Integer box matters here: remove(int) would remove by index, while remove(Integer)
        // removes the matching value.
        if (followIdsTemp.remove(Integer.valueOf(userIdx))) {
            getFollowIdsLiveData().postValue(followIdsTemp);
        }
    }


    public int getFollowCount() {
        return getFollowIds().size();
    }

    public void clearFollows() {
        getFollowIdsLiveData().setValue(new ArrayList<>());
    }

    public boolean isLoaded() {
        return followLoaded;
    }

    public void setLoaded(boolean loaded) {
        followLoaded = loaded;
    }

    public androidx.lifecycle.MutableLiveData<Boolean> getFollowStatus() {
        return followStatus;
    }
}
