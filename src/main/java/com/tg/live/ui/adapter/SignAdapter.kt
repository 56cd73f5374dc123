/*
 * Shows a seven-day sign-in strip whose rewards are fixed in init, and marks each day against the
 * shared Task. Days before currentStep are selected, and the day equal to currentStep also gets
 * the ic_sign_can background unless state is 2. Only the seventh cell registers a child click for
 * the adapter's listener.
 */
package com.tg.live.ui.adapter

import android.view.View
import com.Zalveren.ChatRoom.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tg.live.entity.mytask.Task

class SignAdapter(private val signTask: Task) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sign) {


    init{
        // Seven entries, so positions 0..6 map to days 1..7, and position 6 is the mystery-gift
        // cell.
        mData.add("100币")
        mData.add("120币")
        mData.add("150币")
        mData.add("180币")
        mData.add("200币")
        mData.add("300币")
        mData.add("神秘大礼")
    }


    override fun convert(viewHolder: BaseViewHolder, item: String?) {
        bindSignItem(viewHolder,item)
    }

    protected fun bindSignItem(holder: BaseViewHolder?,s:String?){
        if (holder ==null) return
        holder.setText(R.id.item_sign_day,"第"+(holder.layoutPosition+1)+"天")
        holder.setText(R.id.item_sign_money,s.toString())
        holder.setImageResource(R.id.item_sign_iv, R.drawable.selector_sign_state)
        holder.getView<View>(R.id.item_sign_iv).setOnClickListener(null)//加这个是因为要先清除上一个holder的点击事件，因为这里可能会复用
        if (holder.layoutPosition == 6){
            holder.setImageResource(R.id.item_sign_iv, R.drawable.selector_sign_box_state)
            holder.addOnClickListener(R.id.item_sign_iv)
        }
        // Example: with currentStep 3 and state not 2, positions 0..2 are selected, and only
        // position 2 (day 3) gets the ic_sign_can background.
        if (holder.layoutPosition < signTask.currentStep) {
            holder.setGone(R.id.item_sign_ok, true)
            holder.getView<View>(R.id.item_sign_can).background = null
            if (2 != signTask.state.toInt() && ((holder.layoutPosition + 1) == signTask.currentStep.toInt())) {
                holder.setGone(R.id.item_sign_ok, false)
                holder.setBackgroundRes(R.id.item_sign_can, R.drawable.ic_sign_can)

            }
            holder.itemView.isSelected =true
        } else {
            holder.setGone(R.id.item_sign_ok, false)
            // Later days clear the background and selection so a recycled holder keeps no earlier
            // state.
            holder.getView<View>(R.id.item_sign_can).background = null
            holder.itemView.isSelected =false
        }


    }


}
