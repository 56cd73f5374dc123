/*
 * Shows the VIP online panel as a bottom sheet that is data-bound to a VipDialogViewModel, and
 * closes it whenever an EventSeat is posted on the default EventBus. The bus subscription lasts as
 * long as the view does, from onCreateView to onDestroyView.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.Zalveren.ChatRoom.R
import com.tg.live.base.BaseDialogFragment
import com.tg.live.databinding.VipOnlineDialogBinding
import com.tg.live.entity.event.EventSeat
import com.tg.live.ui.module.home.vip.VipDialogViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class VipOnlineDialog : BaseDialogFragment() {
    lateinit var binding: VipOnlineDialogBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_vip_online, container, false)
        // Scoped to this fragment, so the same view model instance is reused if the view is
        // recreated while the fragment lives.
        val viewModel = ViewModelProvider(this).get(VipDialogViewModel::class.java)
        binding.vipHandler = viewModel
        viewModel.bind(binding, this, childFragmentManager)
        // Paired with the unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so both calls must stay tied to the view lifecycle.
        EventBus.getDefault().register(this)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        setFullScreen()
        dialog?.setCanceledOnTouchOutside(true)
        // The sheet height is 70% of the display height, e.g. a 2000 px display gives (2000 *
        // 0.7).toInt() = 1400 px; without a window or display the style is not applied.
        dialog?.window?.windowManager?.defaultDisplay?.let { display ->
            applyWindowStyle(
                Gravity.BOTTOM,
                ViewGroup.LayoutParams.MATCH_PARENT,
                (display.height * 0.7).toInt(),
                R.style.bottomEnter
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventSeat) {
        dismiss()
    }

}
