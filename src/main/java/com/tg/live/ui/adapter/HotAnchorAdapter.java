/*
 * Binds each RoomHome to an anchor view that shows its head image, and starts stream playback for
 * exactly one row, chosen by the list size.
 */
package com.tg.live.ui.adapter;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.databinding.HotAnchorItemBinding;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.view.HomeAnchorView;

import java.util.List;

public class HotAnchorAdapter extends BaseBindingAdapter<RoomHome, HotAnchorItemBinding> {

    public HotAnchorAdapter(List<RoomHome> items) {
        super(items, R.layout.hot_anchor_item);
    }

    @Override
    protected void bindItem(HotAnchorItemBinding binding, RoomHome item, int position) {
        HomeAnchorView anchorView = binding.recAnchorView.hotAnchor;
        anchorView.setHeadImg(item.getHeadImg());
        // With two or more rooms only position 1 plays, and with a single room position 0 plays;
        // three rooms therefore play only the second.
        if (dataList.size() > 1 && position == 1) {
            anchorView.playStream(item.getRtmpaddress());
        } else if (dataList.size() == 1 && position == 0) {
            anchorView.playStream(item.getRtmpaddress());
        }
    }
}
