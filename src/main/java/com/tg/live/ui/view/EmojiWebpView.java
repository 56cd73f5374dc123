package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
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

    /** Clears what the view shows. */
    public void reset() {
        Glide.with(this).clear(this);
        setImageDrawable(null);
    }

    /** Shows the SVGA animation of the assets file for its length times loops, then clears it. */
    public void play(String assetName, int loops) {
        new SVGAParser(getContext()).decodeFromAssets(assetName, new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                setImageDrawable(new SVGADrawable(videoItem));
                if (loops > 0 && videoItem.getFPS() > 0) {
                    postDelayed(() -> setImageDrawable(null), 1000L * videoItem.getFrames() / videoItem.getFPS() * loops);
                }
            }
        });
    }
}
