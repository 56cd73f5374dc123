package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The unread-count badge: white text on a round red ground, with a white ring of a set width.
 */
public class MsgView extends AppCompatTextView {
    private final GradientDrawable ground = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ground.setColor(Color.RED);
        ground.setCornerRadius(1000f);
        setBackground(ground);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setStrokeWidth(int width) {
        ground.setStroke(width, Color.WHITE);
    }
}
