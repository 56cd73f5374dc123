package com.tg.live.ui.module.voice.fragment;

import com.tg.live.entity.RoomUser;

/** Told when a seat of the talk screen is tapped: the seat's user and its position. */
public interface VoiceTalkListener {
    void callUserInfo(RoomUser user, int position);
}
