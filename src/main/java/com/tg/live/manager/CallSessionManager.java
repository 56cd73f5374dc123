package com.tg.live.manager;

import com.tg.live.AppHolder;
import com.tg.live.entity.Anchor1V1ConfigList;
import com.tg.live.entity.ChatCardList;
import com.tg.live.entity.ConfigMultipleInfo;
import com.tg.live.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import http.request.builder.HttpRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The 1v1 call session: the anchor whose profile starts it, active from start until the call
 * ends; with the anchor's duration gifts and the user's unused chat cards, which the call's
 * gift sheet offers.
 */
public class CallSessionManager {
    private static CallSessionManager instance;
    private int anchorIdx;
    private boolean active;
    private List<Anchor1V1ConfigList.ListBean> durationGifts = new ArrayList<>();
    private List<ChatCardList.ListBean> chatCards = new ArrayList<>();
    private boolean autoTipShown;

    private CallSessionManager() {
    }

    public static CallSessionManager getInstance() {
        if (instance == null) {
            synchronized (CallSessionManager.class) {
                if (instance == null) {
                    instance = new CallSessionManager();
                }
            }
        }
        return instance;
    }

    /** Forgets the anchor of the last session; a session still active stays active. */
    public void reset() {
        anchorIdx = 0;
    }

    public boolean isActive() {
        return active;
    }

    public void start(int anchorIdx) {
        this.anchorIdx = anchorIdx;
        active = true;
        durationGifts = new ArrayList<>();
        HttpRequest.post(ApiUrls.durationConfigListPath)
                .addSignedParams()
                .addParam("anchoridx", anchorIdx)
                .asObject(Anchor1V1ConfigList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> durationGifts = list.getList() == null ? new ArrayList<>() : list.getList(), e -> { });
        HttpRequest.post(ApiUrls.myUnusedChatCardListPath)
                .addSignedParams()
                .addParam("useridx", AppHolder.getInstance().getUserIdx())
                .asObject(ChatCardList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> chatCards = list.getList() == null ? new ArrayList<>() : list.getList(), e -> { });
    }

    public void endCall() {
        active = false;
    }

    /** The offers of a new call: the chat cards first, then the duration gifts. */
    public List<ConfigMultipleInfo> getCallConfigs() {
        List<ConfigMultipleInfo> configs = new ArrayList<>();
        for (ChatCardList.ListBean card : chatCards) {
            configs.add(new ConfigMultipleInfo(card));
        }
        for (Anchor1V1ConfigList.ListBean gift : durationGifts) {
            configs.add(new ConfigMultipleInfo(gift));
        }
        return configs;
    }

    /** The offers of more time in a running call: the duration gifts, then the chat cards. */
    public List<ConfigMultipleInfo> getAddTimeConfigs() {
        List<ConfigMultipleInfo> configs = new ArrayList<>();
        for (Anchor1V1ConfigList.ListBean gift : durationGifts) {
            configs.add(new ConfigMultipleInfo(gift));
        }
        for (ChatCardList.ListBean card : chatCards) {
            configs.add(new ConfigMultipleInfo(card));
        }
        return configs;
    }

    /** The auto add-time tip shows once per run of the app. */
    public boolean shouldShowAutoTip() {
        boolean show = !autoTipShown;
        autoTipShown = true;
        return show;
    }

    public int getChatCardCount() {
        return chatCards.size();
    }
}
