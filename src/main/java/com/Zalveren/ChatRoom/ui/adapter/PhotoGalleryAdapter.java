package com.Zalveren.ChatRoom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.Option;
import com.Zalveren.ChatRoom.entity.RoomState;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The landscape room's seats: the three public seats, then the private mics (seat 3 and on need a
 * login and a level). Each shows the head photo of the user on it.
 */
public class PhotoGalleryAdapter extends BaseAdapter {
    /** The public seats and the private mics. */
    private static final int SEATS = 11;
    private final Context context;
    private final ImageLoader imageLoader;
    private final List<String> photos = new ArrayList<>();

    public PhotoGalleryAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    /** Takes the photo of each seat's user. */
    public void loadImages() {
        photos.clear();
        for (int i = 0; i < SEATS; i++) {
            Option seat = RoomState.sharedCache.get(i);
            photos.add(seat == null ? null : seat.getPhoto());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NetworkImageView view = convertView instanceof NetworkImageView ? (NetworkImageView) convertView : new NetworkImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setDefaultImageResId(R.drawable.icon);
        view.setImageUrl(photos.get(position), imageLoader);
        return view;
    }
}
