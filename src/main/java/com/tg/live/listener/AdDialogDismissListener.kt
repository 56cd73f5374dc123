/*
 * Callback interface that receives an integer click position when an ad dialog is dismissed.
 */
package com.tg.live.listener

interface AdDialogDismissListener {
    fun adDismiss(clickPosition: Int)
}
