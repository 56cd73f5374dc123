/*
 * Lists the signed-in accounts with name, id, avatar and login-type icon. The row of the account
 * whose userid equals the current user's index gets a current marker. Every other row can show a
 * delete button while delete mode is on. toggleDeleteMode flips that mode and rebinds every row.
 * Delete clicks go to the adapter's child-click listener.
 */
package com.tg.live.ui.adapter

import android.widget.TextView
import com.Zalveren.ChatRoom.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tg.live.AppHolder
import com.tg.live.entity.LoginAccountInfo
import com.tg.live.ui.view.PhotoView

/**
 * @des 管理账户
 */
class AccoutManagerAdapter(data: MutableList<LoginAccountInfo>) : BaseQuickAdapter<LoginAccountInfo, BaseViewHolder>(R.layout.item_accout_manager,data){

    /**
     * Read by bindItem on each bind; changed only through toggleDeleteMode.
     */
    private var isShowDelete: Boolean = false


    override fun convert(helper: BaseViewHolder, item: LoginAccountInfo?) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, info: LoginAccountInfo?) {
        info?.let {
            helper.setText(R.id.item_accout_name,it.name)
            helper.setText(R.id.item_accout_idx,it.userid.toString())
            helper.getView<PhotoView>(R.id.item_accout_head).apply {
                setImage(it.headUrl)
            }
            // Rows are recycled, so the delete button is first cleared and hidden. It shows again
            // only for a non-current account while delete mode is on.
            helper.getView<TextView>(R.id.item_accout_delect).setOnClickListener(null)
            helper.setVisible(R.id.item_accout_delect,false)
            // The current account never shows a delete button, even in delete mode.
            if (it.userid==AppHolder.getInstance().userIdx){
                // 当前登陆用户
                helper.setVisible(R.id.item_accout_current,true)
            }else{
                helper.setVisible(R.id.item_accout_current,false)
                if(isShowDelete){
                    helper.setVisible(R.id.item_accout_delect,true)
                    // Passes the click to the adapter's child-click listener rather than handling
                    // it here.
                    helper.addOnClickListener(R.id.item_accout_delect)
                }

            }
            val resId: Int
            // Picks an icon by loginType; for example, 2 gives ic_weixin. Any value outside 1 to 4
            // falls back to ic_kuai.
            when (it.loginType) {
                4 -> resId = R.drawable.ic_shouji
                2 -> resId = R.drawable.ic_weixin
                1 -> resId = R.drawable.ic_qq
                3 -> resId = R.drawable.ic_weibo
                else -> resId = R.drawable.ic_kuai
            }
            helper.setImageResource(R.id.item_accout_type, resId)
        }
    }

    fun getShowDelete(): Boolean {
        return isShowDelete
    }

    fun toggleDeleteMode() {
        isShowDelete = !isShowDelete
        // A full rebind is needed because every non-current row must show or hide its delete
        // button.
        notifyDataSetChanged()
    }

}
