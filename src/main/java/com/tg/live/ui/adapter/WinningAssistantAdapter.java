/*
 * Binds WinningData rows into a caller-supplied layout, which must contain iv_gift,
 * tv_winning_time and tv_winning_num. Glide loads the gift picture from the item's URL, and the
 * time and count go into the two text views.
 */
package com.tg.live.ui.adapter;

import android.widget.ImageView;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tg.live.entity.WinningData;

public class WinningAssistantAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWinning(helper, (WinningData) item);
    }

    public WinningAssistantAdapter(int layoutId) {
        super(layoutId);
    }

    protected void bindWinning(BaseViewHolder helper, final WinningData win) {
        ImageView imageView = helper.getView(R.id.iv_gift);
        Glide.with(mContext).load(win.getUrl()).into(imageView);
        // setText returns the holder, so the two calls can be chained.
        helper.setText(R.id.tv_winning_time, win.getTime())
                .setText(R.id.tv_winning_num, win.getNum());
    }
}
