package com.zalveren.page.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.Zalveren.ChatRoom.R

/**
 * Subclasses supply the layout and size their window in onStart with setWindowAttr; listeners
 * added with addDismissListener hear when it closes.
 */
abstract class BaseDialogFragment : DialogFragment() {

    private val dismissListeners = mutableListOf<DismissListener>()

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    /** Places and sizes the window (call from onStart, once it exists), sliding in as a popup. */
    fun setWindowAttr(gravity: Int, width: Int, height: Int) {
        val window = dialog?.window ?: return
        val params = window.attributes
        params.gravity = gravity
        params.width = width
        params.height = height
        window.attributes = params
        window.setWindowAnimations(R.style.Animation_CustomPopup)
    }

    fun dp2px(dpValue: Float): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

    /** Shows the dialog unless it is already added; safe after the state was saved. */
    fun showSafely(fragmentManager: FragmentManager) {
        if (isAdded) return
        fragmentManager.beginTransaction().add(this, javaClass.simpleName).commitAllowingStateLoss()
    }

    fun closeDialog() {
        dismissAllowingStateLoss()
    }

    fun addDismissListener(listener: DismissListener) {
        dismissListeners.add(listener)
    }

    /** Called once the dialog has closed. */
    open fun onDialogHidden() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogHidden()
        dismissListeners.forEach { it.onDismiss() }
    }

    interface DismissListener {
        fun onDismiss()
    }
}
