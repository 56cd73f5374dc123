/*
 * A centered confirmation dialog built through getInstance, which puts the content text in the
 * arguments and sets the listener field. onCreateView shows that text and wires two buttons.
 * Confirm calls listener.onSure and then dismisses; cancel only dismisses. Outside touches do not
 * close it.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.Zalveren.ChatRoom.R
import com.tg.live.base.BaseDialogFragment
import com.tg.live.util.DensityUtil

open class OpenFansGroupDialog : BaseDialogFragment() {
    // Set by getInstance for this dialog only
    private var listener: OnFansGroupListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_open_fans_group, container, false)

        val arguments = arguments
        // With no "content" argument, the layout's own text stays.
        val content = arguments?.getString("content")
        if (content != null) {
            val dialogContent = view.findViewById<TextView>(R.id.tv_content_open_fans_group)!!
            dialogContent.text = content
        }

        val cancel = view.findViewById<TextView>(R.id.tv_cancel_open_fans_group)!!
        cancel.setOnClickListener { dismissAllowingStateLoss() }

        val sure = view.findViewById<TextView>(R.id.tv_sure_open_fans_group)!!
        // onSure goes to the listener passed to the getInstance call that built this dialog.
        sure.setOnClickListener {
            listener?.onSure()
            dismissAllowingStateLoss()
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Shows the dialog 226dp wide and 199dp high, centered.
        showWithAnimation(Gravity.CENTER, DensityUtil.dip2px(226f), DensityUtil.dip2px(199f))
        // Runs after showWithAnimation on every start, so outside-touch cancelling stays off.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    companion object {

        fun getInstance(content: String, listener: OnFansGroupListener?): OpenFansGroupDialog {
            val args = Bundle()
            // The "content" key must match the key onCreateView reads.
            args.putString("content", content)
            val fragment = OpenFansGroupDialog()
            fragment.listener = listener
            fragment.arguments = args
            return fragment
        }
    }

    interface OnFansGroupListener {
        fun onSure()
    }
}
