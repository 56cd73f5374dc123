package com.tg.live.util

import com.tg.live.entity.RoomUser
import com.tg.live.entity.VoiceRoom

/** Questions about the voice room's users. */
object RoomManager {

    /** The users now in the voice room. */
    fun getRoomUsers(): List<RoomUser> = VoiceRoom.getInstance().roomUserList
}
