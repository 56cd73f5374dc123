/*
 * Fills the VIP online dialog's binding: a two-page pager tied to the tab strip, then the current
 * user's row when VoiceRoom finds that user among the room's users.
 */
package com.tg.live.ui.module.home.vip

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModel
import com.Zalveren.ChatRoom.R
import com.tg.live.AppHolder
import com.tg.live.databinding.VipOnlineDialogBinding
import com.tg.live.entity.VoiceRoom
import com.tg.live.ui.fragment.VipDialogUserFragment
import com.tg.live.ui.fragment.VipDialogVipFragment

/**
 * The VIP online dialog: a VIP tab and an online-users tab, and a row with the current user's
 * head, name, gender and level when the user is in the room.
 */
open class VipDialogViewModel : ViewModel() {

    fun bind(binding: VipOnlineDialogBinding, dialog: Fragment, fm: FragmentManager) {
        // Pages and titles are matched by index, so a page added to one list needs its title at
        // the same index in the other.
        val pages = listOf<Fragment>(VipDialogVipFragment(), VipDialogUserFragment())
        val titles = listOf("贵宾", "在线用户")
        // With this behaviour only the page on screen reaches the resumed state; the other page
        // stops at started.
        binding.viewPager.adapter = object : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = pages[position]

            override fun getCount(): Int = pages.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        val me = VoiceRoom.getInstance().getRoomUserWithId(AppHolder.getInstance().userIdx)
        binding.user = me
        // When no room user matches, the info row is hidden and the method returns before it reads
        // any of the user's fields.
        if (me == null) {
            binding.infoLayout.visibility = View.GONE
            return
        }
        binding.headFrame.setAvatarFrameForVip(me.nShortLevel, me.guardType == 2, me.photo, me.headID)
        binding.nameText.text = me.nickname
        // A sex of 1 shows the boy icon; any other value shows the girl icon.
        binding.sexIcon.setImageResource(if (me.sex == 1) R.drawable.icon_boy else R.drawable.icon_girl)
        binding.gradeLevel.bindUser(me)
    }
}
