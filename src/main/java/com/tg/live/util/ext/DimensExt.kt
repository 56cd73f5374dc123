package com.tg.live.util.ext

import android.content.res.Resources

/** dp to px, rounded. */
fun Int.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** px to dp, rounded. */
fun Number.px2dp(): Int = (toFloat() / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
