package com.tg.live.third.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tg.live.entity.RoomEvent;
import com.tg.live.ui.view.PhotoView;

/** A page of a room's event banner: the event's icon over the whole page. */
public class BannerHolder implements Holder<RoomEvent> {
    private PhotoView imageView;

    @Override
    public View createView(Context context) {
        imageView = new PhotoView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, RoomEvent data) {
        imageView.setImage(data.getIcon());
    }
}
