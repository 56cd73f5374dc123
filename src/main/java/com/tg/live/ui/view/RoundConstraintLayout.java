package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A ConstraintLayout whose children are clipped to the outline of its (rounded) background. */
public class RoundConstraintLayout extends ConstraintLayout {

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }
}
