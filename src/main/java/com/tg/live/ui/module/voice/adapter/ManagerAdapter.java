/*
 * Shows each string in the list as the text of one row in the manager layout, with no click
 * handling or other state.
 */
package com.tg.live.ui.module.voice.adapter;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.databinding.RvManagerBinding;

import java.util.List;

public class ManagerAdapter extends BaseBindingAdapter<String, RvManagerBinding>{

    public ManagerAdapter(List<String> dataList) {
        super(dataList, R.layout.rv_manager_layout);
    }

    @Override
    protected void bindItem(RvManagerBinding binding, String item, int pos) {
        binding.manager.setText(item);
    }
}
