package com.tg.live.util

import android.app.Activity
import android.content.Intent

/**
 * Opens the phone page (PhoneActivity): type 1 binds a phone number to the signed-in account, any
 * other registers one; onOpened runs once the page is asked for.
 */
class BindPhoneHelper {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun bindPhone(activity: Activity, type: Int = 0, onOpened: Runnable? = null) {
            val intent = Intent().setClassName(activity, "com.tg.live.ui.activity.PhoneActivity")
            activity.startActivity(intent.putExtra("phone_action", if (type == 1) "bind" else "register"))
            onOpened?.run()
        }
    }
}
