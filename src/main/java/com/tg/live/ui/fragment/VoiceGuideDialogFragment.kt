/*
 * Shows a non-cancelable overlay that walks through up to three guide images, each placed next to
 * an on-screen anchor. The anchor coordinates come from location. Callers must set location with
 * updateLocation before the view is created, because every margin is computed once in
 * onViewCreated. Each tap on the root advances step, which hides one image and shows the next
 * until the dialog is dismissed.
 */
package com.tg.live.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.Zalveren.ChatRoom.R
import com.tg.live.base.BaseDialogFragment
import com.tg.live.util.DensityUtil
import com.tg.live.util.SpUtil

class VoiceGuideDialogFragment : BaseDialogFragment() {


    // x/y anchor positions for the three guide steps; location[4] == 0 means there is no third step
    var location = IntArray(6)
    /**
     * Index of the guide image currently shown, from 0 to 2.
     */
    var step = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.newcomer_voice_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guide is recorded as seen as soon as it appears, not when it is finished.
        SpUtil.putBoolean("first_into_voice", true)

        val screenWidth = DensityUtil.getScreenWidth(context)

        val layoutParams1 = requireView().findViewById<ImageView>(R.id.iv_step_1)!!.layoutParams as ConstraintLayout.LayoutParams

        // The right margin is measured from the screen's right edge. For example, a width of 1080,
        // an anchor x of 900 and dp2px(60f) of 180 give a margin of 0.
        layoutParams1.rightMargin = screenWidth - location[0] - DensityUtil.dp2px(60f)

        layoutParams1.topMargin = location[1] - DensityUtil.dp2px(60f)

        requireView().findViewById<ImageView>(R.id.iv_step_1)!!.layoutParams = layoutParams1

        view.findViewById<ConstraintLayout>(R.id.guide_root)!!.setOnClickListener {

            when (step) {

                0 -> {
                    requireView().findViewById<ImageView>(R.id.iv_step_1)!!.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_step_2)!!.visibility = View.VISIBLE
                    step += 1
                }

                1 -> {

                    view.findViewById<ImageView>(R.id.iv_step_2)!!.visibility = View.GONE
                    // When no third anchor was supplied, a tap on step two closes the dialog.
                    if (location[4] == 0){
                        dismiss()
                    }

                    view.findViewById<ImageView>(R.id.iv_step_3)!!.visibility = View.VISIBLE

                    step += 1
                }
                2 -> {
                    dismiss()
                    step = 0
                }
            }

        }



        val layout2 = requireView().findViewById<ImageView>(R.id.iv_step_2)!!.layoutParams as ConstraintLayout.LayoutParams

        layout2.rightMargin = screenWidth - location[2] - DensityUtil.dp2px(70f)

        // Step two sits below its anchor, while steps one and three are raised above theirs.
        layout2.topMargin = location[3] + DensityUtil.dp2px(10f)

        requireView().findViewById<ImageView>(R.id.iv_step_2)!!.layoutParams = layout2


        val layout3 = requireView().findViewById<ImageView>(R.id.iv_step_3)!!.layoutParams as ConstraintLayout.LayoutParams

        // An x of 0 leaves step three at its layout's default margins.
        if (location[4] != 0 ){
            layout3.rightMargin = screenWidth - location[4] - DensityUtil.dp2px(40f)

            layout3.topMargin = location[5] - DensityUtil.dp2px(60f)
        }

        requireView().findViewById<ImageView>(R.id.iv_step_3)!!.layoutParams = layout3

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.ActivityDialog_MainDialog)
        // Back presses and outside taps cannot close the dialog, so only the tap sequence ends it.
        dialog.setCancelable(false)
        val window = dialog.window
        window?.let {
            DensityUtil.setupWindow(it)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return dialog
    }


    fun updateLocation(location : IntArray){
        // The caller's array is stored by reference, so later changes to it affect any layout not
        // yet computed.
        this@VoiceGuideDialogFragment.location = location
    }

}
