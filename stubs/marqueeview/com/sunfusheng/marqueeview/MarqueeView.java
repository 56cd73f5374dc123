// Stand-in for MarqueeView, which no registry serves: a ViewFlipper that shows a text, one line-width page after another.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One page per line that fits the width, flipped through in turn. */
    public void startWithText(String text) {
        stopFlipping();
        removeAllViews();
        if (TextUtils.isEmpty(text)) return;
        TextView probe = newText("");
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int perPage = width > 0 ? Math.max(1, probe.getPaint().breakText(text, true, width, null)) : text.length();
        for (int start = 0; start < text.length(); start += perPage) {
            addView(newText(text.substring(start, Math.min(text.length(), start + perPage))));
        }
        if (getChildCount() > 1) startFlipping();
    }

    private TextView newText(String s) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setSingleLine(true);
        view.setText(s);
        return view;
    }
}
