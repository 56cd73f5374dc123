package com.tg.live.util

import android.app.Activity
import android.content.Intent

/** Opens the phone page (PhoneActivity): a phone number is registered and bound to the account. */
class BindPhoneHelper {
    companion object {
        @JvmStatic
        fun bindPhone(activity: Activity) {
            val intent = Intent().setClassName(activity, "com.tg.live.ui.activity.PhoneActivity")
            activity.startActivity(intent.putExtra("phone_action", "register"))
        }
    }
}
