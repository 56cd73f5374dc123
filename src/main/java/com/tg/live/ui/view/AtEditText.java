package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class AtEditText extends androidx.appcompat.widget.AppCompatEditText {

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
