/*
 * Lists the winning team's members with avatar and name. The mvp flag widens the avatar border,
 * and the MVP label appears only on the row at layout position 0.
 */
package com.tg.live.ui.adapter;

import com.Zalveren.ChatRoom.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tg.live.entity.TeamFightResultData;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.util.DensityUtil;

public class TeamFightWinnerAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWinner(helper, (TeamFightResultData.WinteaminfoBean) item);
    }

    public TeamFightWinnerAdapter() {
        super(R.layout.item_winner_team);
    }

    protected void bindWinner(BaseViewHolder helper, final TeamFightResultData.WinteaminfoBean item) {
        // The label depends on layout position, not on the item's mvp flag, so it marks whichever
        // row sits at position 0.
        helper.setVisible(R.id.tv_mvp, helper.getLayoutPosition() == 0);
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        // The border width is set in both branches, 2 dp for an mvp and 0 otherwise, so recycled
        // rows do not keep an old border.
        if (item.isIsmvp()) {
            ivHead.setBorderWidth(DensityUtil.dpToPx(2.0F));
        } else {
            ivHead.setBorderWidth(DensityUtil.dpToPx(0.0F));
        }
        ivHead.setImage(item.getGuestphoto());
        helper.setText(R.id.tv_name, item.getGuestname());
    }
}
