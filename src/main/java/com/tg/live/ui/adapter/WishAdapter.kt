/*
 * Binds wish rows: the gift found by giftindex supplies the icon and name, followed by
 * received/wanted counts, reward wording and a done marker. The lookup goes through GiftManager
 * when BarrageManager mode is 2 and through GiftManager2 otherwise.
 */
package com.tg.live.ui.adapter

import com.Zalveren.ChatRoom.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tg.live.entity.Gift
import com.tg.live.entity.WishData
import com.tg.live.manager.BarrageManager
import com.tg.live.manager.GiftManager
import com.tg.live.manager.GiftManager2
import com.tg.live.ui.view.PhotoView
import com.tg.live.util.Constant
import com.tg.live.util.DeviceUtil

class WishAdapter : BaseQuickAdapter<WishData, BaseViewHolder>(R.layout.item_wish) {


    override fun convert(viewHolder: BaseViewHolder, item: WishData?) {
        bindWish(viewHolder,item)

    }
    protected fun bindWish(holder: BaseViewHolder, data: WishData?) {
        if (null == data) {
            return
        }

        holder.addOnClickListener(R.id.item_wish_delete, R.id.item_wish_edit)
        // If no gift matches, the icon and name stay as the recycled holder had them.
        getGiftData(data.giftindex)?.let { gift ->
            holder.getView<PhotoView>(R.id.item_wish_iv)
                .setImage(gift.hotIcon)
            holder.setText(R.id.item_wish_name,"心愿" + DeviceUtil.getChannelName(holder.layoutPosition.plus(1)) + ":  " + gift.name)
        }

        holder.setText(R.id.item_wish_num,"${data.recvnum}/${data.giftnum}个")
        // A rewardtype that is negative or past the end of Constant.wish_reward falls back to the
        // negotiate-yourselves text instead of indexing.
        holder.setText(R.id.item_wish_repay,"报答方式："+if (data.rewardtype < 0 || Constant.wish_reward.size <= data.rewardtype) "自行协商" else Constant.wish_reward[data.rewardtype])
        // Writes isDone back onto the item; for example, recvnum 5 against giftnum 5 marks it
        // done.
        data.isDone =data.recvnum >= data.giftnum
        holder.setVisible(R.id.item_wish_done,data.isDone)
    }


    private fun getGiftData(index: Int): Gift? {
        return if (BarrageManager.getInstance().mode == 2) {
            GiftManager.getInstance().findGift(index)
        } else {
            GiftManager2.getInstance().findGift(index)
        }
    }
}
