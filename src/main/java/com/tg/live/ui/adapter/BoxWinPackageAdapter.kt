/*
 * Binds each BoxPackageInfo into item_box_package through BaseQuickAdapter: its picture, its name
 * and an "x"-prefixed count.
 */
package com.tg.live.ui.adapter

import com.Zalveren.ChatRoom.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tg.live.entity.BoxPackageInfo
import com.tg.live.ui.view.PhotoView

/**
 * The gifts of one blind-box record, in a row: picture, name and count.
 */
class BoxWinPackageAdapter(data: List<BoxPackageInfo>?) : BaseQuickAdapter<BoxPackageInfo, BaseViewHolder>(R.layout.item_box_package, data) {

    override fun convert(helper: BaseViewHolder, item: BoxPackageInfo?) {
        // A null item binds nothing.
        item ?: return
        helper.getView<PhotoView>(R.id.item_box_pack_iv).setImage(item.propimg)
        helper.setText(R.id.item_box_pack_name, item.name)
        // For example, a propnum of 3 shows as "x3".
        helper.setText(R.id.item_box_pack_num, "x${item.propnum}")
    }
}
