package com.tg.live.holder.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tg.live.entity.Anchor1V1Tags;
import com.tg.live.third.banner.Holder;
import com.tg.live.ui.view.PhotoView;

/** A page of the anchor's photo banner: one of the anchor's pictures over the whole page. */
public class BannerPageHolder implements Holder<Anchor1V1Tags.ImglistBean> {
    private PhotoView imageView;

    @Override
    public View createView(Context context) {
        imageView = new PhotoView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Anchor1V1Tags.ImglistBean data) {
        imageView.setImage(data.getImgurl());
    }
}
