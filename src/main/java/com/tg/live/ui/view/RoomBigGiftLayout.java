/*
 * setGift makes one TextView on first use and adds it as the last child, so it is drawn above the
 * others; later gifts reuse it. For example, a gift Rose from A to B with count 3 reads "A → B
 * Rose x3".
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tg.live.entity.SVGAGift;

public class RoomBigGiftLayout extends android.widget.FrameLayout {
    private TextView label;

    public RoomBigGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows who sends the big gift to whom, over the gift's animation. */
    public void setGift(SVGAGift gift) {
        if (label == null) {
            label = new TextView(getContext());
            addView(label);
        }
        label.setText(gift.getFromName() + " → " + gift.getToName() + "  " + gift.getName() + " x" + gift.getCount());
    }
}
