package com.tg.live.ui.base;

import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.df.CallVideoDF;

/**
 * The add-time sheet's choice in a call: a duration gift goes to the other side as a chat gift
 * (the server adds its minutes to the call); no socket command for spending a chat card is in the
 * tree, so a card choice sends nothing.
 */
class CallVideoDialogListener implements CallVideoDF.SelectionListener {
    private final BaseCallActivity activity;

    CallVideoDialogListener(BaseCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftSelected(int giftid, int duration) {
        if (activity.mCallRequest == null) return;
        BaseSocket.getInstance().sendChatGift(activity.mCallRequest.getOppIdx(), activity.mCallRequest.getOppName(),
                activity.mCallRequest.getOppHead(), 0, 0, 0, 0, giftid, 1, 0);
    }

    @Override
    public void onChatCardSelected(int cardid, int duration) {
    }
}
