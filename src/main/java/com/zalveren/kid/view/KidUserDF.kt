/*
 * Shows a title-less dialog from the kid_user_df layout; its only wired control, the next button,
 * simply dismisses it, and it reads no arguments and reports nothing back.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import com.tg.kid.ResourceIds
import com.zalveren.base.BaseDialogFragment

class KidUserDF : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): KidUserDF {
            val frag = KidUserDF()
            frag.showTitle(false)
            return frag
        }
    }

    override fun getLayoutId(): Int {
        return ResourceIds.Layout.kid_user_df
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if btn_next is missing or is not a KidButton.
        requireView().findViewById<KidButton>(ResourceIds.Id.btn_next)!!.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
