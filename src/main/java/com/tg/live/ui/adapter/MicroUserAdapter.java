/*
 * Draws a head image and a seat label for each GiftRoomUser in the gift panel's seat row, marking
 * checked users with a border and a highlighted label.
 */
package com.tg.live.ui.adapter;

import android.app.Activity;
import android.graphics.Color;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.databinding.GiftRoomMicroItemBinding;
import com.tg.live.entity.GiftRoomUser;
import com.tg.live.util.DensityUtil;

import java.util.List;

public class MicroUserAdapter extends BaseBindingAdapter<GiftRoomUser, GiftRoomMicroItemBinding> {

    private Activity activity;

    public MicroUserAdapter(List<GiftRoomUser> items, Activity activity) {
        super(items, R.layout.gift_panel_micro_item);
        this.activity = activity;
    }

    @Override
    public void bindItem(GiftRoomMicroItemBinding binding, GiftRoomUser item, int position) {
        binding.microHead.setImage(item.getRoomUser().getPhoto());
        // Checked users get a 3dp border in a fixed color, the highlighted label background and
        // white text. Unchecked users get no border and the plain style, and both branches set
        // every property because rows are recycled.
        if (item.isCheck()) {
            binding.microHead.setBorder(DensityUtil.dp2px(3), Color.parseColor("#fffc2e5a"));
            binding.microNum.setBackground(activity.getResources().getDrawable(R.drawable.gift_panel_micro_num));
            binding.microNum.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            binding.microHead.setBorder(0, 0);
            binding.microNum.setBackground(activity.getResources().getDrawable(R.drawable.unselect_micro_num));
            binding.microNum.setTextColor(activity.getResources().getColor(R.color.user_info_title));
        }

        // Seat 1 is the host seat and shows a fixed label. Other seats show their number minus one
        // through micro_num, so seat 3 displays 2.
        if (item.getRoomUser().getPhoneNo() == 1) {//主播麦位
            binding.microNum.setText("主持");
        } else {
            binding.microNum.setText(activity.getResources().getString(R.string.micro_num, item.getRoomUser().getPhoneNo() - 1));
        }
    }
}
