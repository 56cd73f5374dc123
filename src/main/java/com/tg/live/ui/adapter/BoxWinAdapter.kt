/*
 * Binds box win records, each with time, avatar, name and a horizontal list of packages. Only
 * BoxWinsInfo items are filled in. A row of another BoxRecordInfo type keeps whatever a recycled
 * view last showed.
 */
package com.tg.live.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Zalveren.ChatRoom.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tg.live.entity.BoxRecordInfo
import com.tg.live.entity.BoxWinsInfo
import com.tg.live.ui.view.PhotoView

/**
 * @des 宝箱中奖
 */
class BoxWinAdapter(data: MutableList<out BoxRecordInfo>) : BaseQuickAdapter<BoxRecordInfo, BaseViewHolder>(R.layout.item_box_wins,data ){
    override fun convert(helper: BaseViewHolder, item: BoxRecordInfo?) {
        bindItem(helper,item)
    }

    protected fun bindItem(helper: BaseViewHolder, info: BoxRecordInfo?) {
        info?.let {
            if(it is BoxWinsInfo){
                // 最上面隐藏线条
                helper.setVisible(R.id.item_box_line,helper.layoutPosition != 0)
                helper.setText(R.id.item_box_win_time,it.processedaddtime)
                helper.getView<PhotoView>(R.id.item_box_win_iv).setImage(it.myphoto)
                helper.setText(R.id.item_box_win_name,it.myname)
                // 包裹列表
                helper.getView<RecyclerView>(R.id.item_box_pack_ry).apply {
                    val context = this.context
                    layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
                    val packagelist = it.packagelist
                    adapter = BoxWinPackageAdapter(packagelist)

                }
            }
        }
    }
}
