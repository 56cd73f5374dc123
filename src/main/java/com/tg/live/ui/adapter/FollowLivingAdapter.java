/*
 * Fills grid cells of a room list from RoomHome items. The mode passed at construction decides how
 * the online count and the address are shown. BaseQuickAdapter inflates item_home_grid_main for
 * each cell and calls convert with a LivingViewHolder, which looks up the child views once per
 * cell.
 */
package com.tg.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tg.live.AppHolder;
import com.tg.live.entity.RoomHome;
import com.tg.live.text.TextFilter;
import com.tg.live.util.LevelResources;
import com.tg.live.ui.view.PhotoView;

import java.util.List;

public class FollowLivingAdapter extends BaseQuickAdapter<RoomHome, FollowLivingAdapter.LivingViewHolder> {

    /**
     * Only the value 3 changes what is shown; every other value takes the else branch in convert.
     */
    private int mode;

    public FollowLivingAdapter(List<RoomHome> livingList, int mode) {
        super(R.layout.item_home_grid_main, livingList);
        this.mode = mode;
    }

    @Override
    protected void convert(LivingViewHolder helper, RoomHome item) {
        helper.logoView.setImage(item.getHeadImg());

        // In mode 3 the address is shown and the count is formatted through the home_online_num
        // string resource; otherwise the raw count is set and the address is hidden.
        if (mode == 3) {
            helper.addressView.setVisibility(View.VISIBLE);
            helper.audienceView.setText(AppHolder.getInstance().getString(R.string.home_online_num, item.getOnlineNum()));
        } else {
            helper.audienceView.setText(item.getOnlineNum());
            helper.addressView.setVisibility(View.GONE);
        }
        // The nickname and the room name pass through TextFilter before display; the address does
        // not.
        helper.nicknameView.setText(TextFilter.filter(item.getNickname()));
        // The address text is set even when the view is hidden, so it is already correct if the
        // view is later made visible.
        helper.addressView.setText(item.getAddress());
        helper.familyView.setText(TextFilter.filter(item.getRoomName()));
        // LevelResources maps the star level to a drawable id for the icon.
        helper.starLevelView.setImageResource(LevelResources.getStarIcon(item.getStarLevel()));
    }

    class LivingViewHolder extends BaseViewHolder {

        PhotoView logoView;
        TextView nicknameView;
        TextView familyView;
        TextView audienceView;
        TextView addressView;
        ImageView starLevelView;

        /**
         * The child views are looked up once when the holder is created; the casts throw
         * ClassCastException if the layout's view types differ.
         */
        LivingViewHolder(View itemView) {
            super(itemView);
            logoView = (PhotoView) itemView.findViewById(R.id.live_logo);
            nicknameView = (TextView) itemView.findViewById(R.id.nickname);
            familyView = (TextView) itemView.findViewById(R.id.family);
            audienceView = (TextView) itemView.findViewById(R.id.audience);
            addressView = (TextView) itemView.findViewById(R.id.address);
            starLevelView = (ImageView) itemView.findViewById(R.id.star_level);
        }
    }
}
