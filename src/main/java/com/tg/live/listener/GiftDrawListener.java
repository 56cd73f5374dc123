package com.tg.live.listener;

import com.tg.live.entity.Gift;
import com.tg.live.entity.RoomUser;

import java.util.List;

/**
 * The room's side of the gift panels (GiftPanelDF, GiftDrawDF, QuickGiftLayout).
 */
public interface GiftDrawListener {
    void onGiftSend(Gift gift, List<RoomUser> users);

    void onGiftAction(Gift gift, List<RoomUser> users);

    void onPanelClosed(boolean isH5);

    void onPanelDismissed(List<RoomUser> users, List<Gift> gifts);

    void showRecharge(boolean isH5);
}
