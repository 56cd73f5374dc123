package com.tg.live.ui.module.home.vip

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.tg.live.databinding.FragmentVipVipBinding
import com.tg.live.entity.VoiceRoom
import com.tg.live.ui.module.home.adapter.VipCarAdapter
import com.tg.live.ui.module.home.adapter.VipPersonAdapter

/**
 * The VIP tab of the VIP dialog: its car and user buttons switch between the car list and the
 * user list. Call bind before handleClick.
 */
open class VipFragmentViewModel : ViewModel() {

    private lateinit var binding: FragmentVipVipBinding

    fun bind(binding: FragmentVipVipBinding, context: Context) {
        this.binding = binding
        binding.carList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.userList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // the VIPs in the voice room: the users who came in with an entry effect (their ride)
        val vips = VoiceRoom.getInstance().roomUserList.filter { it.hasVoiceEnterEffect() }
        binding.carList.adapter = VipCarAdapter(context).apply { submitList(vips) }
        binding.userList.adapter = VipPersonAdapter().apply { submitList(vips) }
        handleClick(binding.carButton)
    }

    fun handleClick(view: View) {
        val showCars = view === binding.carButton
        binding.carButton.isSelected = showCars
        binding.userButton.isSelected = !showCars
        binding.carContainer.visibility = if (showCars) View.VISIBLE else View.GONE
        binding.userList.visibility = if (showCars) View.GONE else View.VISIBLE
    }
}
