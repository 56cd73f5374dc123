package com.zalveren.page

/** What the location-permission prompt reports: allow or decline. */
interface ApplyPositionStateListener {
    fun onPositionClick()

    fun onNegativeClick()
}
