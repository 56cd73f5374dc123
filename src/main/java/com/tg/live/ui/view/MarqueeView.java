/*
 * setMessages replaces all lines with one single-line TextView each. Flipping every 3000 ms starts
 * only when there are two or more lines, so a single line stays still.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** Shows its lines of text one after another, flipping to the next every few seconds. */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setMessages(List<String> messages) {
        // Stopped first, so a new list of zero or one message leaves no flipping running from the
        // previous list.
        stopFlipping();
        removeAllViews();
        for (String message : messages) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setSingleLine(true);
            text.setText(message);
            addView(text);
        }
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    public void stop() {
        stopFlipping();
    }
}
