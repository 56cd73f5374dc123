/*
 * Lists activity tasks under a header that shows active-count progress, days left in the month and
 * a luxurious-status button. bindData installs a vertical LinearLayoutManager, an
 * ActiveTaskAdapter whose header comes from getHeadView, a click handler on each item's tv_state
 * child and an item decoration, and returns the adapter. The header reads counts and states from
 * the TaskManager singleton. When built through the LifecycleOwner constructor, it also observes
 * countLiveData to refresh itself. Reward claims go out through requestReward as a socket message.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Zalveren.ChatRoom.R
import com.tg.live.AppHolder
import com.tg.live.entity.ActivityTaskInfo
import com.tg.live.manager.TaskManager
import com.tg.live.manager.UserConfigManager
import com.tg.live.net.socket.BaseSocket
import com.tg.live.ui.adapter.ActiveTaskAdapter
import java.util.Calendar

class ActiveRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * These are assigned only in getHeadView, so reading them before bindData has run throws.
     */
    private lateinit var taskNum: TextView
    private lateinit var taskPb: ProgressBar
    private lateinit var goIv: ImageView
    private lateinit var supDaysTv: TextView
    private var listener: ActiveClickListener? = null
    // 用于监听 TaskManager 中的数据变化
    private var lifeOwner: LifecycleOwner? = null

    /**
     * Only this constructor sets lifeOwner, and without it the header never observes
     * countLiveData.
     */
    constructor(lifeOwner: LifecycleOwner, context: Context) : this(context) {
        this.lifeOwner = lifeOwner
    }

    fun bindData(mData: MutableList<ActivityTaskInfo>, listener: ActiveClickListener): Adapter<*> {
        // This is stored before getHeadView runs because the header click lambdas read this field.
        this.listener = listener
        layoutManager = LinearLayoutManager(context)
        val adapter = ActiveTaskAdapter().apply {
            addHeaderView(getHeadView())
            setOnItemChildClickListener { quickAdapter, view, position ->
                if (view.id != R.id.tv_state) return@setOnItemChildClickListener
                val data = mData[position]
                // State 1 falls through to requestReward. State 2 claims only once
                // luxuriousState is not 0; otherwise it opens the header action instead. Any other
                // state is ignored.
                when (data.rewardstate) {
                    1 -> {
                    }
                    // goIv is passed to headClick here, so the listener receives the header button
                    // even though an item was tapped.
                    2 -> if (TaskManager.getInstance().luxuriousState == 0) {
                        listener.headClick(goIv)
                        return@setOnItemChildClickListener
                    }
                    else -> return@setOnItemChildClickListener
                }
                requestReward(data.activitytaskid)
            }
            // The click handler indexes the same mData list, so that list must stay in step with
            // the adapter's data.
            setNewData(mData)
        }
        addItemDecoration(SignActiveItemDecoration(adapter))
        this.adapter = adapter
        return adapter
    }

    private fun getHeadView(): View {
        val headView = LayoutInflater.from(context).inflate(R.layout.head_active_task, this, false)
        goIv = headView.findViewById(R.id.head_active_go)!!
        supDaysTv = headView.findViewById(R.id.head_active_day)!!
        goIv.setOnClickListener {
            listener?.headClick(it)
        }
        val timeTv = headView.findViewById<TextView>(R.id.head_active_time)!!
        timeTv.setOnClickListener { listener?.headClick(it) }
        // Counts the days left until month end; for example, the 10th of a 31-day month gives 31 -
        // 10 = 21, and the last day gives 0.
        val calendar = Calendar.getInstance()
        timeTv.text = "${
        calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH)
        }天后重置"
        taskPb = headView.findViewById(R.id.head_active_pb)!!
        taskNum = headView.findViewById(R.id.head_pb_num)!!
        // max is set before progress because ProgressBar clamps progress to max; for example, a
        // total of 100 and a current count of 40 shows "40/100".
        taskPb.max = TaskManager.getInstance().totalActiveNum
        taskPb.progress = TaskManager.getInstance().currentActiveNum
        taskNum.text = "${
        TaskManager.getInstance().currentActiveNum
        }/${taskPb.max}"
        updateStatus()
        lifeOwner?.let {
            // A value of 1 refreshes progress and count but never rereads the total, and a value
            // of 2 refreshes status. Every value redraws the list, and the observer stops with
            // lifeOwner's lifecycle.
            TaskManager.getInstance().countLiveData.observe(it, Observer {
                when (it) {
                    1 -> {
                        taskPb.progress = TaskManager.getInstance().currentActiveNum
                        taskNum.text = "${
                        TaskManager.getInstance().currentActiveNum
                        }/${taskPb.max}"
                    }
                    2 -> updateStatus()
                }

                adapter?.notifyDataSetChanged()
            })
        }
        return headView
    }

    private fun updateStatus() {
        // The button is selected when luxuriousState is 0, which is the same case in which tapping
        // a state-2 item opens the header action.
        goIv.isSelected = TaskManager.getInstance().luxuriousState == 0
        // Only state 1 shows the remaining days, and every other state hides that text.
        when (TaskManager.getInstance().luxuriousState) {
            1 -> {
                supDaysTv.visibility = View.VISIBLE
                supDaysTv.text = "${UserConfigManager.instance.luxuriouDays}天后到期"
            }

            else -> {
                supDaysTv.visibility = View.GONE
            }
        }
    }

    private fun requestReward(taskid: Int) {
        // Clears TaskManager's active flag and then sends the user index and the task id over the
        // socket.
        TaskManager.getInstance().setHasActiveFlag(false)
        BaseSocket.getInstance().sendMsg(130022, 13, AppHolder.getInstance().userIdx, taskid)
    }

    /**
     * headClick gets the tapped header view, or goIv for a state-2 item while luxuriousState is 0.
     */
    interface ActiveClickListener {
        fun headClick(view: View)
        fun itemClick()
    }
}
