/*
 * Binds each blind-box opening record to a row: a divider hidden on the first row, a title built
 * from box type and open count, the time, and a horizontal nested list of won items.
 */
package com.tg.live.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Zalveren.ChatRoom.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tg.live.entity.BoxRecordInfo

class MyBoxRecordAdapter(mData: MutableList<BoxRecordInfo>) : BaseQuickAdapter<BoxRecordInfo, BaseViewHolder>(
    R.layout.item_my_box_record, mData) {


    override fun convert(viewHolder: BaseViewHolder, item: BoxRecordInfo?) {
        bindBoxRecord(viewHolder,item)

    }
    protected fun bindBoxRecord(helper: BaseViewHolder, info: BoxRecordInfo?) {
        if (info ==null) return
        // Keyed on layout position, so only the top row lacks the divider.
        helper.setVisible(R.id.item_box_line, helper.layoutPosition != 0)
        val title = if (info.blindboxtype == 0) "普通盲盒${info.opentimes}拆" else "高级盲盒${info.opentimes}拆"
        helper.setText(R.id.item_box_win_name,title)
        helper.setText(R.id.item_box_win_time,info.processedaddtime)
        val recyclerView = helper.getView<RecyclerView>(R.id.item_box_pack_ry)
        // A new layout manager and BoxWinPackageAdapter are created on every bind, replacing
        // whatever a recycled holder carried.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = BoxWinPackageAdapter(info.packagelist)
    }
}
