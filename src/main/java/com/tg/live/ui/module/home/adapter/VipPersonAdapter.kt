/*
 * Shows a list of room users as rows with an avatar frame, a sex icon, a level badge and a
 * multi-digit grade badge, and posts an EventShowCard on the default EventBus when a row is
 * tapped. ListAdapter compares the lists passed to submitList through VIP_CAR_DIFF, matching rows
 * by idx and rebinding a row when any field it shows has changed. onCreateViewHolder inflates rows
 * through VipCarHolder.from. onBindViewHolder sets the binding's user, runs initLevel for the
 * avatar and badges, then sets the nickname, the click listener and the sex icon.
 */
package com.tg.live.ui.module.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.Zalveren.ChatRoom.R
import com.tg.live.databinding.VipPersonInfoItemBinding
import com.tg.live.entity.RoomUser
import com.tg.live.entity.event.EventShowCard
import com.tg.live.util.GuardResources
import com.tg.live.util.LevelResources
import org.greenrobot.eventbus.EventBus

open class VipPersonAdapter  :
    ListAdapter<RoomUser, VipPersonAdapter.VipCarHolder>(VIP_CAR_DIFF) {

    override fun onBindViewHolder(holder: VipCarHolder, position: Int) {
        val user = getItem(position)
        holder.bind(user)
        initLevel(holder.binding ,user)
        holder.binding.tvVipPersonListNickname.text = user.nickname
        // The listener is set on every bind, so a recycled row posts the user it now shows, with
        // both the idx and the full user object.
        holder.binding.root.setOnClickListener {
            val eventShowCard = EventShowCard()
            eventShowCard.idx = user.idx
            eventShowCard.user = user
            EventBus.getDefault().post(eventShowCard)
        }
        // Only a sex of 1 picks icon_boy; every other value, including 0, picks icon_girl.
        if (user.sex == 1){
            holder.binding.tvVipPersonListSex.setImageResource(R.drawable.icon_boy);
        }else{
            holder.binding.tvVipPersonListSex.setImageResource(R.drawable.icon_girl);
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipCarHolder {
        return VipCarHolder.from(parent)
    }

    private fun initLevel(binding: VipPersonInfoItemBinding, user:RoomUser){
        // The second argument is true only when guardType is exactly 2, and nShortLevel, photo and
        // headID are passed through unchanged.
        binding.tvVipPersonItemHead.setAvatarFrameForVip(
            user.nShortLevel,
            user.guardType == 2,
            user.photo,
            user.headID
        )

        binding.ivVipPersonItemLevelLabelIcon.setImageResource(LevelResources.getLevelIcon(user.level, user.sex))

        // 设置 Level 数字
        val level1 = binding.tvVipPersonItemLevel1
        val level2 = binding.tvVipPersonItemLevel2
        val level3 = binding.tvVipPersonItemLevel3

        // grandlevel grandLevel 转换问题
        val grandLevel = if (user.grandLevel == 0) 1 else user.grandLevel
        binding.tvVipPersonItemLevelBg.setBackgroundResource(GuardResources.getGrandLevelBackground(grandLevel))
        val digitIcons = GuardResources.getDigitIcons(grandLevel)
        // Digit drawables fill level1, level2 and level3 in order and unused views are set to
        // GONE; for example, one id shows only level1. A size outside 1 to 3 runs no branch and
        // leaves the views as they were.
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

    class VipCarHolder(val binding: VipPersonInfoItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: RoomUser) {
            binding.user = data
        }

        companion object {
            fun from(parent: ViewGroup): VipCarHolder {
                // attachToParent is false because RecyclerView attaches the row itself.
                val binding = VipPersonInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return VipCarHolder(binding)
            }
        }
    }

    companion object {
        private val VIP_CAR_DIFF: DiffUtil.ItemCallback<RoomUser> =
            object : DiffUtil.ItemCallback<RoomUser>() {
                override fun areItemsTheSame(oldItem: RoomUser, newItem: RoomUser): Boolean {
                    // idx alone decides identity, so a user whose other fields change is updated
                    // in place instead of being removed and added again.
                    return oldItem.idx == newItem.idx
                }

                // Contents count as equal only when every shown field matches, so changed fields
                // of the same user rebind the row.
                override fun areContentsTheSame(oldItem: RoomUser, newItem: RoomUser): Boolean {
                    // guardType is compared as a whole value even though initLevel only tests it
                    // against 2, so a change between two values other than 2 still rebinds the
                    // row.
                    return oldItem.idx == newItem.idx &&
                        oldItem.nickname == newItem.nickname &&
                        oldItem.sex == newItem.sex &&
                        oldItem.level == newItem.level &&
                        oldItem.grandLevel == newItem.grandLevel &&
                        oldItem.photo == newItem.photo &&
                        oldItem.headID == newItem.headID &&
                        oldItem.nShortLevel == newItem.nShortLevel &&
                        oldItem.guardType == newItem.guardType
                }
            }
    }

}
