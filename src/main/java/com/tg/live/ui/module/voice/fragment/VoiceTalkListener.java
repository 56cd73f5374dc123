package com.tg.live.ui.module.voice.fragment;

import com.tg.live.entity.RoomUser;

/** Told when a seat's user is tapped: the user and the seat's position. */
public interface VoiceTalkListener {
    void callUserInfo(RoomUser user, int position);
}
