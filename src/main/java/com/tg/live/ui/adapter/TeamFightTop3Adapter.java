/*
 * Shows the top three players of a team fight. Each Top3UserBean's rank picks a border colour and
 * a crown image for the avatar. Tapping a row opens the user dialog for that player through the
 * FragmentManager given at construction.
 */
package com.tg.live.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.Zalveren.ChatRoom.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tg.live.entity.Top3UserBean;
import com.tg.live.ui.fragment.UserDialogFragment;
import com.tg.live.ui.view.CircleImageView;

public class TeamFightTop3Adapter extends BaseQuickAdapter {
    /**
     * Kept so that row clicks can show the user dialog.
     */
    androidx.fragment.app.FragmentManager fragmentManager;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTop3(helper, (Top3UserBean) item);
    }

    public TeamFightTop3Adapter(androidx.fragment.app.FragmentManager fragmentManager) {
        super(R.layout.item_team_fight_top_3);
        this.fragmentManager = fragmentManager;
    }

    protected void bindTop3(BaseViewHolder helper, final Top3UserBean item) {
        ImageView ivCrown = helper.getView(R.id.iv_crown);
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        // Only ranks 1 to 3 set the border colour and crown. Any other rank leaves whatever the
        // recycled views already had.
        int position = item.getPos();
        if (position == 1) {
            ivHead.setBorderColor(Color.parseColor("#FFEA00"));
            ivCrown.setImageResource(R.drawable.team_fight_top_1);
        } else if (position == 2) {
            ivHead.setBorderColor(Color.parseColor("#D6DAE0"));
            ivCrown.setImageResource(R.drawable.team_fight_top_2);
        } else if (position == 3) {
            ivHead.setBorderColor(Color.parseColor("#E3986E"));
            ivCrown.setImageResource(R.drawable.team_fight_top_3);
        }
        ivHead.setImage(item.getUserphoto());
        // The listener is replaced on every bind so that it captures the current item.
        helper.itemView.setOnClickListener(v -> showUserDialog(item, v));
    }

    /**
     * Only the player's user index is used; the tapped view is ignored.
     */
    private void showUserDialog(Top3UserBean item, View v) {
        int idx = item.getUseridx();
        new UserDialogFragment.DefaultDialogCallback(mContext).showUserDialog(idx, fragmentManager);
    }
}
