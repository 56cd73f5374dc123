/*
 * Shows the room's users in a vertical list and filters it live from a search box. init stores the
 * binding and context and takes the user list from RoomManager before wiring the list and the
 * watcher, so it must run before anything reads the lateinit fields. Each text change filters that
 * same stored list again, and clearing the box brings back every user.
 */
package com.tg.live.ui.module.home.vip

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.tg.live.databinding.FragmentVipUserBinding
import com.tg.live.entity.RoomUser
import com.tg.live.ui.module.home.adapter.VipPersonAdapter
import com.tg.live.ui.view.ColorDividerDecoration
import com.tg.live.util.RoomManager

open class VipUserViewModel : ViewModel() {

    private lateinit var totalUsers: List<RoomUser>
    private lateinit var ctx: Context
    private lateinit var binding: FragmentVipUserBinding

    fun init(binding: FragmentVipUserBinding, context: Context) {
        this.binding = binding
        ctx = context
        totalUsers = RoomManager.getRoomUsers()

        initWidget()
    }

    private fun initWidget() {
        val vipPersonAdapter = VipPersonAdapter()
        // The list starts as a mutable copy of the stored users, with a one-pixel divider between
        // rows.
        vipPersonAdapter.submitList(totalUsers.toMutableList())
        binding.benchList.addItemDecoration(ColorDividerDecoration(ctx, "#EFEFEF", 1))
        binding.benchList.layoutManager =
            LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        binding.benchList.adapter = vipPersonAdapter

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Null and empty text both mean no filter, so the full stored list is submitted
                // again.
                if (editable.isNullOrEmpty()) {
                    vipPersonAdapter.submitList(totalUsers)
                } else {
                    vipPersonAdapter.submitList(searchRes(editable.toString()))
                }
            }

        })
    }

    // Matches the input against each user's nickname or idx
    private fun searchRes(content: String): List<RoomUser> {
        return arrayListOf<RoomUser>().apply {
            for (value in totalUsers) {
                // Matching is a case-sensitive substring test on either field, and idx is compared
                // as its decimal text, so the input "23" matches idx 12345. Results keep the
                // stored list's order.
                if (value.nickname.contains(content) || value.idx.toString().contains(content)) {
                    add(value)
                }
            }
        }
    }
}
