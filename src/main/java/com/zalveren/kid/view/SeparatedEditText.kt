/*
 * Takes digits shown as a password, at most LENGTH of them. After every change it tells the single
 * listener set with setTextChangedListener whether the field is full.
 */
package com.zalveren.kid.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The four-digit password field of the youth-mode pages: tells its listener when all digits are in
 * (enable next) and when one is taken away again.
 */
class SeparatedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface TextChangedListener {
        fun enableNextButton(text: CharSequence?)
        fun disableNextButton(text: CharSequence?)
    }

    private var listener: TextChangedListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // The filter caps input at LENGTH, so the length can never pass it and being equal to it
        // is the full case.
        filters = arrayOf(InputFilter.LengthFilter(LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs for every edit, including clearText, so clearing always reports disable.
                // Before a listener is set, these calls go nowhere.
                if (s?.length == LENGTH) listener?.enableNextButton(s) else listener?.disableNextButton(s)
            }
        })
    }

    fun setTextChangedListener(listener: TextChangedListener) {
        this.listener = listener
    }

    fun clearText() {
        setText("")
    }

    companion object {
        const val LENGTH = 4
    }
}
