/*
 * Binds one-to-one list entries to a single layout, with the sixth row, at position 5, shown as a
 * more tile instead of a user.
 */
package com.tg.live.ui.module.home.adapter;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.databinding.Hot1v1ListItemBinding;
import com.tg.live.entity.ListBean;
import com.tg.live.ui.view.PhotoView;

import java.util.List;

public class HotOneToOneAdapter extends BaseBindingAdapter<ListBean, Hot1v1ListItemBinding> {

    public HotOneToOneAdapter(List<ListBean> data) {
        super(data, R.layout.hot_1v1_list_item);
    }

    @Override
    public void bindItem(Hot1v1ListItemBinding binding, ListBean item, int position) {
        PhotoView avatar = binding.avatar;
        // Position 5 gets the more drawable and skips the status and the avatar URL. Every row
        // still receives its item and position through data binding.
        if (position == 5) {
            avatar.setImageResource(R.drawable.more);
        } else {
            binding.statusView.setStatus(item.getOnlinestate());
            avatar.setImage(item.getImgurl());
        }
        binding.setItem(item);
        binding.setVariable(11, position);
        binding.executePendingBindings();
    }
}
