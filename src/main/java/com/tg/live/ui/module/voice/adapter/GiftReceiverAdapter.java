/*
 * Binds a checkbox list of gift receivers in which the last entry is the select-all row. Each row
 * shows the user's nickname in yellow when its model is checked and in white otherwise. Checkbox
 * changes are reported with their position to the OnCheckedChangeListener, which must be set
 * before any click.
 */
package com.tg.live.ui.module.voice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.databinding.GiftReceiverItemBinding;
import com.tg.live.entity.GiftRoomUser;

import java.util.List;

public class GiftReceiverAdapter extends BaseBindingAdapter<GiftRoomUser, GiftReceiverItemBinding> {

    private OnCheckedChangeListener listener;

    private Context context;

    public GiftReceiverAdapter(Context context, List<GiftRoomUser> dataList) {
        super(dataList, R.layout.gift_receiver_item);
        this.context=context;
    }

    @Override
    protected void bindItem(GiftReceiverItemBinding binding, GiftRoomUser item, int pos) {
        binding.checkBox.setChecked(item.isCheck());
        TextView textView=binding.tvName;
        // The last position shows the select-all label instead of a nickname, so that item's room
        // user is never read.
        if(pos==dataList.size()-1){
            textView.setText(context.getString(R.string.voice_all_select));
        }else{
            textView.setText(item.getRoomUser().getNickname());
        }
        textView.setTextColor(item.isCheck() ? ContextCompat.getColor(context,R.color.color_FECD0A) : Color.WHITE);
        binding.checkBox.setOnClickListener(v -> {
            textView.setTextColor(item.isCheck() ? ContextCompat.getColor(context,R.color.color_FECD0A) : Color.WHITE);
            listener.onCheckedChanged(binding.checkBox.isChecked(), pos);
        });
        // A tap on the row calls performClick on the checkbox, which toggles it and runs the
        // checkbox listener, so both paths report the new checked state the same way.
        binding.getRoot().setOnClickListener(v -> binding.checkBox.performClick());
    }

    public void setListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isCheck, int position);
    }
}
