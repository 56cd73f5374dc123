/*
 * Binds each AdInfo into an ad row with picture, title and start time, plus a state label that is
 * selected and reads "in progress" only when state is 1, and otherwise is unselected and reads
 * "ended".
 */
package com.tg.live.ui.adapter;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.databinding.AdItemBinding;
import com.tg.live.entity.AdInfo;

import java.util.List;

public class AdListAdapter extends BaseBindingAdapter<AdInfo, AdItemBinding> {
    public AdListAdapter(List<AdInfo> data) {
        super(data, R.layout.actv_list_layout);
    }

    @Override
    protected void bindItem(AdItemBinding binding, AdInfo item, int pos) {
        binding.ivPic.setImage(item.getPic());
        binding.tvTitle.setText(item.getTitle());
        binding.tvStartTime.setText(item.getStartTime());

        // Both branches set the selection and the text, so a recycled row never keeps the previous
        // ad's label.
        if (item.getState() == 1) {
            binding.tvState.setSelected(true);
            binding.tvState.setText("进行中");
        } else {
            binding.tvState.setSelected(false);
            binding.tvState.setText("已结束");
        }
    }
}
