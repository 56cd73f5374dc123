/*
 * Reads the host's colour and background once, at construction, so buttons made before a later
 * KidSdk setter call keep the old look. The colour value is used as a colour resource id.
 */
package com.zalveren.kid.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.zalveren.kid.KidSdk

/** The youth-mode pages' button, in the host's theme colour and background when set. */
class KidButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    init {
        KidSdk.getTextColor()?.let { setTextColor(ContextCompat.getColor(context, it)) }
        KidSdk.getBackgroundRes()?.let { setBackgroundResource(it) }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The button is drawn half-transparent while disabled.
        alpha = if (enabled) 1f else 0.5f
    }
}
