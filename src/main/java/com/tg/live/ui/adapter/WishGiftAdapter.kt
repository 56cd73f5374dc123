package com.tg.live.ui.adapter

import com.Zalveren.ChatRoom.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tg.live.entity.Gift
import com.tg.live.ui.view.PhotoView

/**
 * The gifts of one page of the wish-gift picker: picture, name and price; the chosen one is framed.
 */
class WishGiftAdapter(data: List<Gift>?) : BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.gift_list_item, data) {

    override fun convert(helper: BaseViewHolder, item: Gift?) {
        item ?: return
        helper.getView<PhotoView>(R.id.grid_item_img).setImage(item.hotIcon)
        helper.setText(R.id.tvGiftName, item.name)
        helper.setText(R.id.grid_item_price, item.price.toString())
        helper.itemView.setBackgroundResource(if (item.isSelect) R.drawable.shape_wishgift_select else 0)
    }
}
