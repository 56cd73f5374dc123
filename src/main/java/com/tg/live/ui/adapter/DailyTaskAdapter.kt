/*
 * Binds a list of Task items into a RecyclerView using two layouts: a seven-day sign-in card for
 * tasks whose smallType is 23, and a regular task row for every other type. Each bind reads the
 * task's state to set button text, enabled state and colours. Both layouts send taps to the shared
 * mOnChildClick callback, so a caller sets that field to receive sign-in, grid-cell and task-row
 * clicks.
 */
package com.tg.live.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.Zalveren.ChatRoom.R
import com.tg.live.base.BaseMultiItemAdapter
import com.tg.live.base.AdInfo2
import com.tg.live.databinding.ItemTaskSignBinding
import com.tg.live.databinding.RoomTaskItemBinding
import com.tg.live.entity.mytask.Task

class DailyTaskAdapter(val context: Context, data: MutableList<Task>) :
    BaseMultiItemAdapter<Task>(data) {
    /**
     * Shared by every bound row and by each nested SignAdapter. When it is null, taps do nothing.
     * The task row passes its current value to the layout's binding at bind time, so set it before
     * rows bind.
     */
    var mOnChildClick: AdInfo2? = null

    /**
     * These view type numbers must match getItemViewType: 1 selects the sign-in card and 0 the
     * task row.
     */
    init {
        addItemType(1, R.layout.item_task_sign);
        addItemType(0, R.layout.room_task_item_layout);
    }

    override fun getItemViewType(position: Int): Int {
        // Only smallType 23 is forced to the sign-in layout. Other tasks fall back to the base
        // adapter's type lookup.
        if (data[position].smallType.toInt() == 23){
            return 1
        }
        return super.getItemViewType(position)
    }

    override fun bindItem(binding: ViewDataBinding, task: Task, position: Int) {
        val taskState = task.state.toInt()
        if (binding is ItemTaskSignBinding) {
            val progressCurrentStep = task.currentStep
            val gg = binding
            // A new seven-column grid manager and SignAdapter are built on every bind, one column
            // per sign-in day.
            gg.itemSignRy.layoutManager = GridLayoutManager(context, 7)

            // States 0 and 2 disable the button. Any other state enables it.
            gg.tvState.text = if (taskState == 0) {
                gg.tvState.isEnabled = false
                "未完成"
            }else if(taskState == 2){
                gg.tvState.isEnabled = false
                "已签到"
            }else{
                gg.tvState.isEnabled = true
                "立即签到"
            }

            // Maps the current day to a bar value. Step 1 gives 10, step 3 gives 10 + 20*2 = 50,
            // step 6 gives 110, and step 7 or more jumps to 140. Step 0 or below would give a
            // negative value, which the check below clamps to 0.
            var progress = if (progressCurrentStep < 7) 10 + (20 * (progressCurrentStep - 1)) else 140
            if (progress < 0) {
                progress = 0
            }
            gg.itemSignPb.progress = progress


            gg.itemSignRy.apply {
                adapter = SignAdapter(task).apply {
                    // Taps inside the grid report the cell index, not this row's adapter position.
                    setOnItemChildClickListener { _, view, childPosition ->
                        mOnChildClick?.onClick(view, childPosition)
                    }
                }
            }
            gg.tvState.setOnClickListener {
                // The button reports the outer adapter position captured at bind time.
                mOnChildClick?.onClick(it, position)
            }
        } else if (binding is RoomTaskItemBinding) {
            val ii = binding
            ii.icon.setImage(task.picUrl)
            ii.icon.setColorFilter(Color.TRANSPARENT)
            ii.title.text = task.szName
            ii.content.text = task.detail_1
            // States 0, 1 and 2 each set the button text, colour and background. The coin line is
            // shown only in state 2.
            if (taskState == 0) {
                ii.action.text = "未完成"
                ii.coinGet.visibility = View.GONE
                ii.action.setTextColor(context.resources.getColor(R.color.black_80))
                ii.action.setBackgroundResource(R.drawable.task_incomplete_button)
            } else if (taskState == 1) {
                ii.action.text = "领取"
                ii.coinGet.visibility = View.GONE
                ii.action.setTextColor(context.resources.getColor(R.color.white_90))
                ii.action.setBackgroundResource(R.drawable.task_receive_button)
            } else if (taskState == 2) {
                ii.action.setTextColor(context.resources.getColor(R.color.grey_99))
                ii.coinGet.visibility = View.VISIBLE
                if (task.rewardedCoin > 0) {
                    ii.coinGet.text =
                        context.resources.getString(R.string.task_coin_get, task.rewardedCoin)
                }
                ii.action.text = "已领取"
                ii.action.setBackgroundResource(R.drawable.task_received_button)
            }

            // Hands the task, the position and the click callback to the layout's data-binding
            // variables.
            binding.setVariable(7, task)
            binding.setVariable(11, position)
            binding.setVariable(1, mOnChildClick)
            if (task.isAnchorTask() && task.eventCount != 0) {
                ii.progress.visibility = View.VISIBLE
                // Pads the count text to at least 8 characters. For example, "3/10" gets four
                // trailing spaces. Longer text is left unchanged.
                var progressStr: String =
                    task.currentEventCount.toString() + "/" + task.eventCount;
                if (progressStr.length < 8) {
                    progressStr += " ".repeat(8 - progressStr.length)
                }
                ii.progress.text = progressStr
            } else {
                ii.progress.visibility = View.GONE
            }
        }
        // Applies pending binding changes now, so the recycled view shows this task before it is
        // drawn.
        binding.executePendingBindings()
    }
}
