package com.tg.live.util

import com.tg.live.entity.RoomUser

/** Counts over a room's user list. */
class RoomUserUtil {
    companion object {
        /** The number of users the room shows as present. */
        fun countUsers(users: List<RoomUser>?): Int = users?.size ?: 0
    }
}
