/*
 * Shows a centered confirmation dialog for turning team fight mode on or off. newInstance stores
 * the current on/off state in the arguments, and onViewCreated reads it back to pick the button
 * label and prompt. The confirm button runs the caller's callback and then dismisses. The callback
 * is not kept in the arguments, so it must be assigned after creation, and after the fragment is
 * recreated it is null.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.Zalveren.ChatRoom.R
import com.tg.live.base.BaseDialogFragment
import com.tg.live.util.DensityUtil

@Suppress("unused")
class TeamFightConfirmDF : BaseDialogFragment() {
    /**
     * When null, confirm only dismisses the dialog without side effects.
     */
    var confirm: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_teamfight_confirm, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatButton>(R.id.tv_cancel)!!.setOnClickListener {
            dismissDialog()
        }
        // This cast throws if arguments are missing or hold no Boolean under this key, so the
        // fragment must be built through newInstance.
        val isOpen: Boolean = arguments?.getSerializable(tagKey) as Boolean

        // true means the mode is currently on, so the dialog offers to close it; false offers to
        // open it.
        if (isOpen) {
            view.findViewById<AppCompatButton>(R.id.tv_confirm)!!.text = "关闭"
            view.findViewById<TextView>(R.id.tvContent)!!.text = "是否关闭团战模式？"
        } else {
            view.findViewById<AppCompatButton>(R.id.tv_confirm)!!.text = "开启"
            view.findViewById<TextView>(R.id.tvContent)!!.text = "是否开启团战模式？"
        }
        view.findViewById<AppCompatButton>(R.id.tv_confirm)!!.setOnClickListener {
            // The callback runs first, then the dialog is dismissed either way.
            confirm?.invoke()
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // The width is fixed at 275dp, and the height follows the content.
        showWithAnimation(Gravity.CENTER, DensityUtil.dp2px(275f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {

        private const val tagKey = "Tag"

        @JvmStatic
        fun newInstance(isOpen: Boolean) : TeamFightConfirmDF {
            return TeamFightConfirmDF().apply {
                val bundle = Bundle().apply {
                    putSerializable(tagKey, isOpen)
                }
                arguments = bundle
            }
        }
    }

}
