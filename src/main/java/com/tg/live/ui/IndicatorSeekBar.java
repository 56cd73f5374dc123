/*
 * Stacks a white text label above a seek bar in a vertical layout. Callers reach the bar through
 * getSeekBar or set its listener here, and call updateIndicator to write a value and slide the
 * label sideways so that it is centered over the thumb.
 */
package com.tg.live.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/** A seek bar with its value written above the thumb. */
public class IndicatorSeekBar extends LinearLayout {
    private final TextView indicator;
    private final SeekBar seekBar;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /** Shows value over the thumb's place. */
    public void updateIndicator(int value) {
        indicator.setText(String.valueOf(value));
        int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        // The track is the bar's width minus its side padding, and x is the thumb's spot in this
        // layout's coordinates. Example: with width 300, padding 20 on each side, progress 50 and
        // max 100, the track is 260 and x = left + 20 + 130.
        float x = seekBar.getLeft() + seekBar.getPaddingLeft() + track * (float) seekBar.getProgress() / seekBar.getMax();
        indicator.setTranslationX(x - indicator.getWidth() / 2f);
    }
}
