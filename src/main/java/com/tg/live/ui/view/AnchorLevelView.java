package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows an anchor's star level; a voice anchor's level shows in the selected state.
 */
public class AnchorLevelView extends AppCompatTextView {

    public AnchorLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(int level, boolean voiceAnchor) {
        setText(String.valueOf(level));
        setSelected(voiceAnchor);
    }

    public void setAnchorLevel(int level, boolean voiceAnchor) {
        setLevel(level, voiceAnchor);
    }
}
