package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class AudioRecordButton extends androidx.appcompat.widget.AppCompatButton {

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
