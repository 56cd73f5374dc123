/*
 * Base dialog fragment that inflates the layout a subclass names and, in onStart, centers its
 * window at 250dp wide with wrap-content height and a popup animation. show adds it through a
 * transaction tagged with the class's simple name. showTitle only takes effect if called before
 * onCreateDialog runs. Dismissal reaches the optional listener after the superclass has handled
 * it.
 */
package com.zalveren.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.Zalveren.ChatRoom.R

abstract class BaseDialogFragment : DialogFragment() {
    protected var MATCH_PARENT = FrameLayout.LayoutParams.MATCH_PARENT
    protected var WRAP_CONTENT = FrameLayout.LayoutParams.WRAP_CONTENT

    protected var dismissListener: OnDismissListener? = null
    private var titleShown = true

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        dismissListener = onDismissListener
    }

    /** Whether the dialog window keeps its title bar; set before it is shown. */
    fun showTitle(show: Boolean) {
        titleShown = show
    }

    fun isShowing() = dialog?.isShowing ?: false

    fun show(fragmentManager: FragmentManager?) {
        // The tag lookup below keeps a second instance of the same subclass from being added while
        // one is attached.
        if (fragmentManager == null || isShowing()) return
        val fragmentTag = this.javaClass.simpleName
        val fragment = fragmentManager.findFragmentByTag(fragmentTag)
        if (fragment != null) return

        fragmentManager.beginTransaction().add(this, fragmentTag).commit()
    }

    fun setWindowAttr(gravity: Int, width: Int, height: Int) {
        // The dialog is null until onCreateDialog has run, so calls made earlier change nothing.
        val window = dialog?.window
        if (window != null) {
            setWindowGravity(window, gravity)
            setWindowSize(window, width, height)
            window.setWindowAnimations(R.style.Animation_CustomPopup)
        }
    }

    /**
     * 设置 Window 重心
     */
    fun setWindowGravity(window: Window?, gravity: Int) {
        window?.let {
            val params = it.attributes
            params.gravity = gravity
            it.attributes = params
        }
    }

    /**
     * 设置 Window 尺寸
     */
    fun setWindowSize(window: Window?, width: Int, height: Int) {
        window ?: return
        val params = window.attributes
        params.width = width
        params.height = height
        window.attributes = params
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive input; 250dp at
     * density 2.0 gives 500.5, truncated to 500.
     */
    fun dp2px(dpValue: Float): Int {
        val scale = resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The flag is read here because a window feature must be requested before content is set.
        if (!titleShown) dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.window?.setBackgroundDrawableResource(R.drawable.kid_shape_white_5dp)

        return dialog
    }

    /**
     * 设置 dialog 的样式
     */
    override fun onStart() {
        super.onStart()
        // Runs on each start, so a size set earlier by a subclass is overwritten unless it is
        // applied again after this call.
        setWindowAttr(Gravity.CENTER, dp2px(250f), WRAP_CONTENT)
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
