/*
 * Shows a centered 300x200 dp dialog asking the user to turn on location. instance stores a type
 * in the arguments, onCreate reads it back, and type 1 swaps in a hint about attracting more
 * live-stream viewers. Clicks go to the listener set through setListener: the position button
 * calls onPositionClick and the negative button calls onNegativeClick. The dialog dismisses after
 * either click, and a listener still null at that point simply skips the callback.
 */
package com.zalveren.page

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.tg.page.PositionResourceIds
import com.zalveren.page.base.BaseDialogFragment

class ApplyPositionDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var positionText: TextView? = null
    private var noText: TextView? = null
    private var hintText: TextView? = null
    private var type: Int? = 0
    var mListener: ApplyPositionStateListener? = null

    override fun getLayoutId(): Int {
        return PositionResourceIds.Layout.dialog_position_apply
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing Bundle leaves type null and a missing key gives 0, and both keep the layout's
        // default hint.
        type = arguments?.getInt("type",0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        positionText = view.findViewById(PositionResourceIds.Id.btn_position)
        noText = view.findViewById(PositionResourceIds.Id.btn_negative)
        hintText = view.findViewById(PositionResourceIds.Id.tv_hint)

        if (type == 1) {
            hintText?.text = "开启地理位置信息会帮助您吸引更多的直播观众";
        }

        positionText?.setOnClickListener(this)
        noText?.setOnClickListener(this)

    }

    override fun onClick(v:View ?) {
        if (v?.id == PositionResourceIds.Id.btn_position) {
            mListener?.onPositionClick()
        } else if (v?.id == PositionResourceIds.Id.btn_negative) {
            mListener?.onNegativeClick()
        }
        dismiss()
    }

    fun setListener(listener: ApplyPositionStateListener) {
        mListener = listener
    }

    override fun onStart() {
        super.onStart()

        // Applied in onStart, when the dialog's window is available.
        setWindowAttr(Gravity.CENTER,dp2px(300f),dp2px(200f))
    }

    override fun onDialogHidden() {
    }

    companion object {
        @JvmStatic
        fun instance (type:Int) :ApplyPositionDialogFragment {
            val fragment = ApplyPositionDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type",type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
