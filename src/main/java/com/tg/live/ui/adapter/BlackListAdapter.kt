/*
 * Binds blacklisted users to rows showing an avatar frame, nickname, sex icon and a cancel icon.
 * Views are looked up once per holder. Tapping cancel sends a socket message with the current
 * user's and the target's indexes, then removes the row locally.
 */
package com.tg.live.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.Zalveren.ChatRoom.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tg.live.AppHolder
import com.tg.live.entity.BlackBean
import com.tg.live.net.socket.BaseSocket
import com.tg.live.ui.view.HeadFrameView

class BlackListAdapter : BaseQuickAdapter<BlackBean, BlackListAdapter.BlackListViewHolder>(R.layout.item_black_user) {


    /**
     * Finds each child view once when the holder is created, so binding reuses these references.
     */
    class BlackListViewHolder(view: View) : BaseViewHolder(view) {
        val userHead: HeadFrameView
        val userNick: TextView
        val userSex: ImageView
        val introductionView: TextView
        val cancelIcon: ImageView

        init {
            userHead = getView(R.id.user_head)
            userNick = getView(R.id.user_nick)
            userSex = getView(R.id.user_sex)
            introductionView = getView(R.id.tv_introduction)
            cancelIcon = getView(R.id.iv_cancel)
        }
    }

    override fun convert(helper: BlackListViewHolder, item: BlackBean) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BlackListViewHolder, item: BlackBean) {
        helper.userHead.setAvatarFrame(item.level, item.myphoto)
        helper.userNick.text = item.myname
        // Only the string "1" gives the boy icon; any other value, null included, gives the girl
        // icon.
        if ("1" == item.mysex) {
            helper.userSex.setImageResource(R.drawable.icon_boy)
        } else {
            helper.userSex.setImageResource(R.drawable.icon_girl)
        }

        helper.introductionView.text = "todo"
        // A new listener replaces the old one on each bind, so a recycled row acts for its current
        // item.
        helper.cancelIcon.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val userIdx = AppHolder.getInstance().userIdx
                        val toUserIdx = item.touseridx
                        // Only the server is told here; the local list changes on the next line.
                        BaseSocket.getInstance().sendMsg(310053, 3, 2, userIdx, toUserIdx, 0)
                        // layoutPosition is read at click time, so it matches the row's position
                        // after any earlier removals.
                        remove(helper.layoutPosition)
                    }

                }
        )
    }
}
