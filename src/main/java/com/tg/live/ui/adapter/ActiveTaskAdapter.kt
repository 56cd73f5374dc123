package com.tg.live.ui.adapter

import android.widget.TextView
import com.Zalveren.ChatRoom.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tg.live.entity.ActivityTaskInfo
import com.tg.live.ui.view.ActiveItemView

/**
 * Binds activity-task rows. Each row shows a count, two ActiveItemView blocks and a state button
 * whose text and enabled flag follow rewardstate. The section titles appear only on the row at
 * layout position 1. Clicks on the state button go to the adapter's child-click listener, and the
 * class is open to subclassing.
 */
open class ActiveTaskAdapter : BaseQuickAdapter<ActivityTaskInfo, BaseViewHolder>(R.layout.item_active_task) {

    override fun convert(helper: BaseViewHolder, item: ActivityTaskInfo?) {
        bindTaskItem(helper, item)
    }

    protected fun bindTaskItem(helper: BaseViewHolder, info: ActivityTaskInfo?) {
        // 事件绑定
        helper.addOnClickListener(R.id.tv_state)

        info?.let {
            // setGone with false hides both titles as GONE on every bind. This clears recycled
            // rows before position 1 turns them visible again.
            helper.setGone(R.id.active_title,false)
            helper.setGone(R.id.active_task_title,false)
            if( helper.layoutPosition == 1 ){
                helper.setVisible(R.id.active_title,true)
                helper.setVisible(R.id.active_task_title,true)
            }

            // The same task is bound to both blocks, with 0 and 1 as the second argument.
            helper.getView<ActiveItemView>(R.id.active_common).bindData(info, 0)
            helper.getView<ActiveItemView>(R.id.active_luxury).bindData(info, 1)
            // 选中状态
            helper.getView<TextView>(R.id.active_num).apply {
                // Selected for any rewardstate other than 0; for example, 1, 2 and 3 all select
                // it.
                isSelected = ( info.rewardstate == 0 ).not()
                text = info.activitynum.toString()
            }

            // The button is disabled only for state 3. Any unlisted state leaves the text and
            // enabled flag from the row's previous bind.
            when(info.rewardstate){
                // 正在进行中
                0 -> {
                    helper.setEnabled(R.id.tv_state,true)
                    helper.setText(R.id.tv_state,"进行中")
                }
                // 这个时候可以领取
                1 -> {
                    helper.setEnabled(R.id.tv_state,true)
                    helper.setText(R.id.tv_state,"可领取")
                }
                2 -> {
                    helper.setEnabled(R.id.tv_state,true)
                    helper.setText(R.id.tv_state,"继续领取")
                }

                // 已领取
                3 -> {
                    helper.setEnabled(R.id.tv_state,false)
                    helper.setText(R.id.tv_state,"已领取")
                }
                else -> {}
            }


        }
    }
}
