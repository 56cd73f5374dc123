/*
 * Inflates the VIP item page with data binding and attaches a VipFragmentViewModel scoped to this
 * fragment. It then passes that model the binding and context through bind so it can fill in the
 * view.
 */
package com.tg.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.Zalveren.ChatRoom.R
import com.tg.live.databinding.FragmentVipVipBinding
import com.tg.live.ui.module.home.vip.VipFragmentViewModel

class VipDialogVipFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentVipVipBinding>(inflater, R.layout.fragment_vip_vip, container, false)
        // The model outlives rebuilt views, so bind receives a fresh binding on every
        // onCreateView.
        val viewModel = ViewModelProvider(this).get(VipFragmentViewModel::class.java)
        binding.vipItem = viewModel
        viewModel.bind(binding, requireContext())
        return binding.root
    }
}
