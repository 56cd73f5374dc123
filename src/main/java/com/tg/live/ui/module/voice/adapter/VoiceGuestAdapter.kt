/*
 * Binds voice-seat entries to guest views. Each view is sized by its position, its talking
 * indicator and cap are set, and taps are passed to an optional listener. notifyAdapter should
 * follow any change to the seat data, because it first recomputes the isMax and isMin flags on the
 * shared list and only then rebinds every item, which reads those flags.
 */
package com.tg.live.ui.module.voice.adapter

import android.view.View
import com.Zalveren.ChatRoom.R
import com.tg.live.base.BaseAdapter
import com.tg.live.databinding.RvGuestBinding
import com.tg.live.entity.VoiceSeatInfo
import com.tg.live.ui.view.VoiceTalkView
import com.tg.live.util.DensityUtil
import com.zalveren.album.ItemClickListener

class VoiceGuestAdapter(val datas: List<VoiceSeatInfo>) :
    BaseAdapter<VoiceSeatInfo, RvGuestBinding>(datas, R.layout.rv_guest_layout) {
    private var mListener: ItemClickListener<VoiceSeatInfo>? = null
    private var isShowCap = false


    fun setOnChildClickListener(onItemClickListener: ItemClickListener<VoiceSeatInfo>?) {
        this.mListener = onItemClickListener
    }

    override fun onBindViewHolder(
        binding: RvGuestBinding,
        voiceSeatInfo: VoiceSeatInfo,
        position: Int
    ) {
        // Position 0 gets a 50dp view and every other seat gets 43dp. The position is also passed
        // on to applySize.
        setParams(
            binding.guestView, position
        )
        binding.guestView.bindUser(voiceSeatInfo.roomUser, position)
        // The indicator can show only when the seat is neither locked nor closed to talk and the
        // user has isTalk set. In that case it follows isTalking.
        if (voiceSeatInfo.roomUser.isLock || voiceSeatInfo.roomUser.isCloseTalk) {
            binding.guestView.setTalking(false)
        } else {
            if (voiceSeatInfo.roomUser.isTalk) {
                binding.guestView.setTalking(voiceSeatInfo.isTalking)
            } else {
                binding.guestView.setTalking(false)
            }
        }
        binding.guestView.setCapVisible(isShowCap)

        // With no listener set, no click handlers are attached.
        if (mListener == null) return
        val seatView = binding.guestView.findViewById<View>(R.id.iv_seat)
        val bossView = binding.guestView.findViewById<View>(R.id.iv_boss)
        // At most one target gets a handler. The seat view gets it when visible; otherwise the
        // boss view gets it when visible. If neither is visible, the item takes no clicks.
        if (seatView != null && seatView.visibility == View.VISIBLE) {
            seatView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mListener!!.onItemClick(
                        null,
                        v,
                        voiceSeatInfo,
                        position
                    )
                }
            })
        } else if (bossView != null && bossView.visibility == View.VISIBLE) {
            bossView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mListener!!.onItemClick(
                        null,
                        v,
                        voiceSeatInfo,
                        position
                    )
                }
            })
        }
    }

    private fun setParams(talkView: VoiceTalkView, position: Int) {
        when (position) {
            0 -> {
                talkView.applySize(DensityUtil.dp(50f), DensityUtil.dp(50f), 0)
            }
            else -> {
                val avatarWidth = DensityUtil.dp(43f)
                val avatarHeight = DensityUtil.dp(43f)
                talkView.applySize(avatarWidth, avatarHeight, position)
            }
        }
    }

    fun setShowCap(showCap: Boolean) {
        this.isShowCap = showCap
    }

    fun notifyAdapter() {
        // Flags must be recomputed before notifyDataSetChanged, or the rebind would show stale max
        // and min marks.
        resetDatas()
        notifyDataSetChanged()
    }

    // Marks the richest guest as max and, unless several have no cash, the poorest as min
    private fun resetDatas() {
        val dataList = datas
        for (v in dataList) {
            v.roomUser.isMax = false
            v.roomUser.isMin = false
        }
        // Position 0 never takes part in the ranking, and entries whose user idx is 0 are left out
        // as well.
        if (dataList.size > 1) {
            val temp =
                dataList.subList(1, dataList.size).filter { it.roomUser.idx != 0 }
            // maxByOrNull keeps the first of tied maxima. Reversing the list before minByOrNull
            // gives a tie for the lowest cash to the last entry. With cash 5, 3, 3 after position
            // 0, the first entry is marked max and the third min. With 5, 0, 0, no min is set.
            if (temp.size > 1) {
                temp.maxByOrNull { it.roomUser.cash }?.run {
                    roomUser?.isMax = true
                }
                val zeroCashUser = temp.filter { it.roomUser.cash == 0 }
                if (zeroCashUser.size < 2) {
                    temp.reversed().minByOrNull { it.roomUser.cash }?.run {
                        this.roomUser?.isMin = true
                    }
                }
            } else if (temp.size == 1) {
                temp[0].roomUser?.isMax = true
            }
        }
    }
}
