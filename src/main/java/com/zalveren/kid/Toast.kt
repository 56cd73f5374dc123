/*
 * Shows a short toast, doing nothing when the receiver Context is null.
 */
package com.zalveren.kid

import android.content.Context
import android.widget.Toast

fun Context?.toast(text: CharSequence) {
    this ?: return
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
