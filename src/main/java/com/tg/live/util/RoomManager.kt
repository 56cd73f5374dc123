package com.tg.live.util

import com.tg.live.entity.MobileRoom
import com.tg.live.entity.RoomUser
import com.tg.live.entity.VoiceRoom

/** Questions about the voice room's users. */
object RoomManager {

    /** The users now in the voice room. */
    fun getRoomUsers(): List<RoomUser> = VoiceRoom.getInstance().roomUserList

    /** The VIP list opens only while VIPs (users who came in with an entry effect) are in the room. */
    fun canShowVipOnline(room: VoiceRoom): Boolean = room.roomUserList.any { it.hasVoiceEnterEffect() }

    fun canShowVipOnline(room: MobileRoom): Boolean = room.vipUsers.isNotEmpty()

    /** The listeners: the users in the room who are not on a seat. */
    fun getListenerCount(users: List<RoomUser>): Int =
        users.count { VoiceRoom.getInstance().getAnchorWithId(it.idx) == null }
}
