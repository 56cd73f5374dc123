package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.Glide;

/** A round portrait: the picture at a URL, cropped to a circle. */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImage(String url) {
        Glide.with(this).load(url).circleCrop().placeholder(R.drawable.default_head_circle).into(this);
    }
}
