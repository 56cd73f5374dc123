package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.tg.live.entity.Emoji;

/** Shows an emoji's (animated webp) image from its address. */
public class EmojiWebpView extends AppCompatImageView {

    public EmojiWebpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showEmoji(Emoji emoji) {
        Glide.with(this).load(emoji.getEmojiSvga()).into(this);
    }

    public void setEmoji(Emoji emoji) {
        showEmoji(emoji);
    }

    public void playEmoji(Emoji emoji) {
        showEmoji(emoji);
    }
}
