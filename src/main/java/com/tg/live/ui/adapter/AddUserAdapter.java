/*
 * Binds each AddUserInfo to a text-and-image row that shows its user name, and passes taps to a
 * single ItemActionListener. A tap on the delete icon reports onItemDelete with the bound
 * position, and a tap elsewhere on the row reports onItemClick.
 */
package com.tg.live.ui.adapter;

import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.databinding.ItemTextImageBinding;
import com.tg.live.entity.AddUserInfo;
import com.tg.live.listener.ItemActionListener;

import java.util.List;

public class AddUserAdapter extends BaseBindingAdapter<AddUserInfo, ItemTextImageBinding> {

    /**
     * May stay null, and then both tap handlers do nothing.
     */
    private ItemActionListener clickListener;

    public AddUserAdapter(List<AddUserInfo> items) {
        super(items, R.layout.item_text_image);
    }

    @Override
    protected void bindItem(ItemTextImageBinding binding, AddUserInfo item, int position) {
        binding.tvUserName.setText(item.getUser());
        // The handler names cross over: the delete icon calls onItemClick, which reports
        // onItemDelete, and the row root calls onActionClick, which reports onItemClick.
        binding.ivDelete.setOnClickListener(v -> onItemClick(position, v));
        binding.getRoot().setOnClickListener(v -> onActionClick(position, v));
    }

    private void onItemClick(int position, View v) {
        if (clickListener != null) {
            clickListener.onItemDelete(position);
        }
    }

    private void onActionClick(int position, View v) {
        if (clickListener != null) {
            clickListener.onItemClick(position);
        }
    }

    public void setClickListener(ItemActionListener listener) {
        this.clickListener = listener;
    }
}
