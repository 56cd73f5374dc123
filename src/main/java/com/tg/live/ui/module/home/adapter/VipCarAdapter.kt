/*
 * Shows a list of room users as rows with a car image, a level badge and a multi-digit grade
 * badge, and posts an EventShowCard on the default EventBus when a row is tapped. Callers hand
 * lists to submitList, and ListAdapter compares them through VIP_CAR_DIFF: it matches rows by idx
 * and rebinds only those whose shown fields differ. onCreateViewHolder inflates a row through
 * VipCarHolder.from. onBindViewHolder then fills the row by setting the binding's user, running
 * initLevel for the images and setting the nickname text.
 */
package com.tg.live.ui.module.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tg.live.databinding.VipCarInfoItemBinding
import com.tg.live.entity.RoomUser
import com.tg.live.entity.event.EventShowCard
import com.tg.live.util.GuardResources
import com.tg.live.util.LevelResources
import org.greenrobot.eventbus.EventBus

/**
 * context is used only for the Glide load in initLevel, so the image requests follow that
 * context's lifecycle.
 */
open class VipCarAdapter(var context: Context) :
    ListAdapter<RoomUser, VipCarAdapter.VipCarHolder>(VIP_CAR_DIFF) {

    override fun onBindViewHolder(holder: VipCarHolder, position: Int) {
        val user = getItem(position)
        holder.bind(user)
        initLevel(holder.binding ,user)
        holder.binding.tvVipCarListNickname.text = user.nickname
        // The listener is replaced on every bind, so a recycled row posts the user it currently
        // shows, and the event carries both the idx and the whole user object.
        holder.binding.root.setOnClickListener {
            val eventShowCard = EventShowCard()
            eventShowCard.idx = user.idx
            eventShowCard.user = user
            EventBus.getDefault().post(eventShowCard)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipCarHolder {
        return VipCarHolder.from(parent)
    }

    private fun initLevel(binding: VipCarInfoItemBinding, user:RoomUser){
        Glide.with(context).load(user.carImg).into(binding.ivVipCarItemIcon)
        binding.ivVipCarItemLevelLabelIcon.setImageResource(LevelResources.getLevelIcon(user.level, user.sex))

        // 设置 Level 数字
        val level1 = binding.tvVipCarItemLevel1
        val level2 = binding.tvVipCarItemLevel2
        val level3 = binding.tvVipCarItemLevel3

        // grandlevel grandLevel 转换问题
        val grandLevel = if (user.grandLevel == 0) 1 else user.grandLevel
        binding.tvVipCarItemLevelBg.setBackgroundResource(GuardResources.getGrandLevelBackground(grandLevel))
        val digitIcons = GuardResources.getDigitIcons(grandLevel)
        // Each drawable id in digitIcons fills one of the three digit views in order and unused
        // views are set to GONE; for example, two ids show level1 and level2 and hide level3. A
        // list of any other size matches no branch and the three views keep their previous state.
        when (digitIcons.size) {
            1 -> {
                level1.setImageResource(digitIcons[0])
                level1.visibility = View.VISIBLE
                level2.visibility = View.GONE
                level3.visibility = View.GONE
            }
            2 -> {
                level1.setImageResource(digitIcons[0])
                level1.visibility = View.VISIBLE
                level2.setImageResource(digitIcons[1])
                level2.visibility = View.VISIBLE
                level3.visibility = View.GONE
            }
            3 -> {
                level1.setImageResource(digitIcons[0])
                level1.visibility = View.VISIBLE
                level2.setImageResource(digitIcons[1])
                level2.visibility = View.VISIBLE
                level3.setImageResource(digitIcons[2])
                level3.visibility = View.VISIBLE
            }
        }
    }

    class VipCarHolder(val binding: VipCarInfoItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: RoomUser) {
            binding.user = data
        }

        companion object {
            fun from(parent: ViewGroup): VipCarHolder {
                // attachToParent is false because RecyclerView adds the row to the parent itself.
                val binding = VipCarInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return VipCarHolder(binding)
            }
        }
    }

    companion object {
        private val VIP_CAR_DIFF: DiffUtil.ItemCallback<RoomUser> =
            object : DiffUtil.ItemCallback<RoomUser>() {
                override fun areItemsTheSame(oldItem: RoomUser, newItem: RoomUser): Boolean {
                    // Rows are matched by idx alone, so the same user moving within the list is
                    // treated as a move rather than a remove and an insert.
                    return oldItem.idx == newItem.idx
                }

                // Contents count as equal only when every shown field matches, so a new nickname,
                // level or car image for the same user rebinds the row.
                override fun areContentsTheSame(oldItem: RoomUser, newItem: RoomUser): Boolean {
                    return oldItem.idx == newItem.idx &&
                        oldItem.nickname == newItem.nickname &&
                        oldItem.level == newItem.level &&
                        oldItem.sex == newItem.sex &&
                        oldItem.grandLevel == newItem.grandLevel &&
                        oldItem.carImg == newItem.carImg
                }
            }
    }

}
