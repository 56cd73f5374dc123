package com.tg.live.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tg.live.ui.view.PhotoView;

/** The list holder that also loads a picture from its URI into one of its PhotoViews. */
public class ViewHolder extends BaseViewHolder {

    public ViewHolder(View view) {
        super(view);
    }

    public ViewHolder setImageUri(int viewId, String uri) {
        PhotoView view = getView(viewId);
        view.setImage(uri);
        return this;
    }
}
