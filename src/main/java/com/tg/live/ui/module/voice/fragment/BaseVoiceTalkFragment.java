/*
 * Abstract base for voice talk fragments: it clears the gift panel's selected user on every start
 * and on destroy. Subclasses must take a talk listener, handle room events by code, and refresh
 * seats and gifts.
 */
package com.tg.live.ui.module.voice.fragment;

import com.tg.live.base.BaseFragment;
import com.tg.live.ui.module.voice.df.VoiceGiftPanelDF;

public abstract class BaseVoiceTalkFragment extends BaseFragment {

    @Override
    public void onStart() {
        super.onStart();
        VoiceGiftPanelDF.clearSelectedUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VoiceGiftPanelDF.clearSelectedUser();
    }

    public abstract void setTalkListener(VoiceTalkListener listener);

    public abstract void handleRoomEvent(int code, Object data);

    public abstract void refreshSeats();

    public abstract void refreshGifts();


}
