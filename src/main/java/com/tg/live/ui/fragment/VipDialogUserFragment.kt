/*
 * Inflates the VIP user page with data binding and attaches a VipUserViewModel scoped to this
 * fragment. It then hands that model the binding and context so it can fill in the view.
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
import com.tg.live.databinding.FragmentVipUserBinding
import com.tg.live.ui.module.home.vip.VipUserViewModel

class VipDialogUserFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = DataBindingUtil.inflate<FragmentVipUserBinding>(inflater, R.layout.fragment_vip_user, container, false)
        // ViewModelProvider(this) returns the same model across configuration changes. init
        // therefore runs again with each newly inflated binding.
        val viewModel = ViewModelProvider(this).get(VipUserViewModel::class.java)
        binding.vipUser = viewModel
        viewModel.init(binding, requireContext())
        return binding.root
    }
}
