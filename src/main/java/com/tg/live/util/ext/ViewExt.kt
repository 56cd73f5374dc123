/*
 * Attaches a watcher to an EditText that ignores the earlier callbacks and passes the finished
 * text to the block as a String, empty for null.
 */
package com.tg.live.util.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Calls [block] with the new text after every change. */
fun EditText.onTextChanged2(block: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            block(s?.toString() ?: "")
        }
    })
}
