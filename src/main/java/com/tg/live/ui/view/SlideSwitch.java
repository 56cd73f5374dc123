/*
 * Holds one boolean drawn as a rounded track with a white knob at the left end when off and the
 * right end when on. setSwitchState and close change the state without telling anyone; only a user
 * click also calls the listener. isSwitchOn, isChecked and isOpen read the same flag.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A two-state switch drawn as a track and a knob; a click flips it and tells the listener. */
public class SlideSwitch extends View {

    public interface OnChangeListener {
        void onChange(SlideSwitch slideSwitch, boolean state);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean switchOn;
    private OnChangeListener listener;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The state is flipped before the listener runs, so the listener receives the new value.
        setOnClickListener(v -> {
            setSwitchState(!switchOn);
            if (listener != null) {
                listener.onChange(this, switchOn);
            }
        });
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void setSwitchState(boolean on) {
        switchOn = on;
        invalidate();
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public boolean isChecked() {
        return switchOn;
    }

    public boolean isOpen() {
        return switchOn;
    }

    public void close() {
        setSwitchState(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2f;
        // A background set on the view replaces the drawn track; only the knob is painted over it.
        if (getBackground() == null) {
            rect.set(0, 0, getWidth(), h);
            paint.setColor(switchOn ? 0xFFFF4A7C : 0xFFCCCCCC);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setColor(Color.WHITE);
        float cx = switchOn ? getWidth() - radius : radius;
        // The knob radius is h/2 - 2, centred h/2 from the chosen end: a height of 40 on a width
        // of 120 puts it at x 20 or 100.
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }
}
