/*
 * A ConstraintLayout built from XML attributes alone; it adds no behaviour or state of its own.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class VoiceTeamFightView extends androidx.constraintlayout.widget.ConstraintLayout {

    public VoiceTeamFightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
