package com.zalveren.kid

import android.app.Activity
import android.content.Context

/**
 * The youth-mode module's entry: the host app signs its user in here, naming itself, a contact
 * address and the screen that hosts the module's pages.
 */
object KidSdk {

    var loginType = 0
        private set
    var appName: String? = null
        private set
    var userId: String? = null
        private set
    var contact: String? = null
        private set
    var hostActivity: Class<out Activity>? = null
        private set

    fun login(type: Int, appName: String, userId: String, contact: String, hostActivity: Class<out Activity>) {
        loginType = type
        this.appName = appName
        this.userId = userId
        this.contact = contact
        this.hostActivity = hostActivity
    }

    /** The host app's user logged out: the module forgets them. */
    fun logout(context: Context) {
        loginType = 0
        userId = null
    }
}
