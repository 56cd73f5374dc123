/*
 * onMeasure skips VideoView's aspect-ratio sizing. getDefaultSize(0, spec) takes the spec's size
 * for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so the video is stretched to whatever size the
 * parent offers.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The login screen's background video: fills its whole frame whatever the video's own size. */
public class MatchVideoView extends VideoView {

    public MatchVideoView(Context context) {
        super(context);
    }

    public MatchVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
