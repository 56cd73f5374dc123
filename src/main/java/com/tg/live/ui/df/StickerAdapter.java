/*
 * Binds a list of StickerData to the item_sticker_template layout, setting each row's sticker
 * image from the item's picture; list handling and view creation are left to BaseBindingAdapter.
 */
package com.tg.live.ui.df;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.databinding.ItemStickerTemplateBinding;
import com.tg.live.entity.StickerData;

import java.util.List;

public class StickerAdapter extends BaseBindingAdapter<StickerData, ItemStickerTemplateBinding> {
    public StickerAdapter(List<StickerData> dataList) {
        super(dataList, R.layout.item_sticker_template);
    }

    @Override
    protected void bindItem(ItemStickerTemplateBinding binding, StickerData item, int position) {
        binding.ivSticker.setImage(item.getPic());
    }
}
