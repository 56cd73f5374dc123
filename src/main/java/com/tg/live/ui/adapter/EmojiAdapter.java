/*
 * Shows one page of an emoji list. The adapter holds the whole list but exposes only the slice for
 * its own page number, and each cell shows the emoji's picture, loaded with Glide, and its name.
 */
package com.tg.live.ui.adapter;

import android.widget.ImageView;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tg.live.entity.EmojiData;

public class EmojiAdapter extends BaseQuickAdapter {
    // emojis shown per page
    private static final int ITEM_COUNT = 15;

    private int page;

    public EmojiAdapter(int layoutResId, int page) {
        super(layoutResId);
        this.page = page;
    }

    /**
     * The count is what is left after the earlier pages, capped at 15. For example, 40 emojis give
     * 15 on page 0 and 40 - 30 = 10 on page 2.
     */
    @Override
    public int getItemCount() {
        if (mData == null) return 0;
        int remain = mData.size() - page * ITEM_COUNT;
        return Math.min(remain, ITEM_COUNT);
    }

    /**
     * Maps a position within the page to the full list, so page 1, index 3 reads element 18.
     */
    public EmojiData.EmojiBean getEmoji(int index) {
        return (EmojiData.EmojiBean) getData().get(page * ITEM_COUNT + index);
    }

    /**
     * Overriding getItem lets the library's bind path receive the paged emoji rather than the one
     * at the raw position.
     */
    @Override
    public Object getItem(int position) {
        return getEmoji(position);
    }

    protected void bindEmoji(BaseViewHolder helper, EmojiData.EmojiBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        Glide.with(mContext).load(item.getPic()).into(imageView);
        helper.setText(R.id.tv_title, item.getName());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindEmoji(helper, (EmojiData.EmojiBean) item);
    }
}
