/*
 * Binds battle result rows. winteamno picks the result text and row background: -1 is a draw, 0 is
 * a blue win and 1 is a red win. The id, battle value and time are shown as strings.
 */
package com.tg.live.ui.adapter

import com.Zalveren.ChatRoom.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tg.live.entity.TeamResultInfo

class TeamResultAdapter(mData: MutableList<TeamResultInfo>) : BaseQuickAdapter<TeamResultInfo, BaseViewHolder>(
    R.layout.item_team_result, mData) {


    override fun convert(viewHolder: BaseViewHolder, item: TeamResultInfo?) {
        // The item is forced non-null, so a null entry throws here.
        bindTeamResult(viewHolder,item!!)

    }
    protected fun bindTeamResult(helper: BaseViewHolder, item: TeamResultInfo){

        // Any other winteamno sets neither text nor background, so a recycled row keeps its
        // previous result.
        when(item.winteamno){
            -1->{
                helper.setText(R.id.tv_result,"平局")
                helper.itemView.setBackgroundResource(R.drawable.ic_win_mid)
            }
            0->{
                helper.itemView.setBackgroundResource(R.drawable.ic_win_blue)
                helper.setText(R.id.tv_result,"蓝队胜")

            }
            1->{
                helper.setText(R.id.tv_result,"红队胜")
                helper.itemView.setBackgroundResource(R.drawable.ic_win_hong)
            }
        }
        helper.setText(R.id.tv_num,item.id.toString())
        helper.setText(R.id.tv_team_num,item.battleval.toString())
        helper.setText(R.id.tv_time,item.battletime.toString())

    }
}
