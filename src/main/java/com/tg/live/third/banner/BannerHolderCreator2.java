/*
 * A Holder for AdInfo banner pages: createView makes and keeps one full-page image view, and
 * UpdateUI later loads the ad's picture into that same view.
 */
package com.tg.live.third.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tg.live.entity.AdInfo;
import com.tg.live.ui.view.PhotoView;

/** A banner page showing an ad's picture over the whole page. */
public class BannerHolderCreator2 implements Holder<AdInfo> {
    private PhotoView imageView;

    @Override
    public View createView(Context context) {
        imageView = new PhotoView(context);
        // FIT_XY stretches the picture to the page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, AdInfo data) {
        // Uses the view from createView, so createView must run first.
        imageView.setImage(data.getPic());
    }
}
