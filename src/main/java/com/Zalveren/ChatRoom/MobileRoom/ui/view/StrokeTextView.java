/*
 * Draws text with an outline by keeping a second TextView with the same attributes whose paint
 * strokes the glyphs, and drawing it beneath this view's normal fill. The inner view copies this
 * view's text, layout params, measure and layout.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class StrokeTextView extends TextView {

    /**
     * Never added to the view hierarchy; it is measured, laid out and drawn only through this
     * view's overrides.
     */
    private TextView strokeText = null;

    public StrokeTextView(Context context) {

        super(context);

        strokeText = new TextView(context);

    }


    public StrokeTextView(Context context, AttributeSet attrs) {

        super(context, attrs);

        strokeText = new TextView(context, attrs);

    }


    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        strokeText = new TextView(context, attrs, defStyle);

    }


    /**
     * The stroke is 4px wide; Color.parseColor throws IllegalArgumentException for an unknown
     * color string. Gravity is copied only at the time of this call.
     */
    public void setStrokeColor(String mColor) {

        TextPaint tp = strokeText.getPaint();

        tp.setStrokeWidth(4);

        tp.setStyle(Paint.Style.STROKE);

        strokeText.setTextColor(Color.parseColor(mColor));
        //mColor是描边的颜色编码
        strokeText.setGravity(getGravity());

    }


    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {

        super.setLayoutParams(layoutParams);

        strokeText.setLayoutParams(layoutParams);

    }


    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        CharSequence textString = strokeText.getText();

        // The text is copied whenever it differs, so the outline follows text changes on the next
        // measure.
        if ((textString == null) || (!textString.equals(getText()))) {

            strokeText.setText(getText());

            postInvalidate();

        }

        // Measured with the same specs so both views take the same size.
        strokeText.measure(widthMeasureSpec, heightMeasureSpec);

    }


    protected void onLayout(boolean changed, int left, int top,
                            int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        strokeText.layout(left, top, right, bottom);

    }


    protected void onDraw(Canvas canvas) {

        strokeText.draw(canvas);//先画描边文字，再在其上画正常文字

        super.onDraw(canvas);

    }

}
