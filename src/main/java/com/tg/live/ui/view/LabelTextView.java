/*
 * Shows a bold, white, centered label on a rounded pill background filled from a color string, and
 * can act as a checkable tag. The key/color constructor and the FeatureTag constructor fill the
 * fields and then call init, which styles the text and calls setBg. setBg repaints the shared
 * drawable after every change to checked or checkEnable. toggle flips the state before notifying
 * the registered listener.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tg.live.entity.FeatureTag;
import com.tg.live.util.ListUtils;
import com.tg.live.util.ScreenUtil;

public class LabelTextView extends AppCompatTextView {
    public static final int TEXT_SIZE = 13;

    /**
     * Fill used whenever the label is not both check-enabled and checked. The key/color
     * constructor overwrites it with the label's own color, so such a label looks the same in
     * either state.
     */
    private String defaultColor = "#CCCCCC";
    private String color;
    private boolean checked = true;
    private boolean checkEnable = false;
    private String text;
    private int tagId;

    private GradientDrawable gradientDrawable;
    private OnCheckedChangeListener checkedListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(LabelTextView labelTextView, boolean isChecked);
    }

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelTextView(Context context, String key, String color) {
        this(context, null);
        this.color = color;
        this.defaultColor = color;
        this.text = key;
        init();
    }

    /**
     * Makes a checkable tag. For example, a tag colored #FF5500 created with isChecked false
     * starts gray (#CCCCCC) and turns #FF5500 when toggled on. The two plain constructors leave
     * color null and never call init.
     */
    public LabelTextView(Context context, FeatureTag tag, boolean isChecked) {
        this(context, null);
        checkEnable = true;
        checked = isChecked;
        tagId = tag.getId();
        color = tag.getColor().trim();
        text = tag.getName();
        init();
    }

    private void init() {
        // TEXT_SIZE serves both as the sp text size and as the dp horizontal padding.
        int padding = ScreenUtil.dp2px(TEXT_SIZE);
        int paddingVertical = ScreenUtil.dp2px(3);
        setText(text);
        setTextSize(TEXT_SIZE);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(padding, paddingVertical, padding, paddingVertical);
        getPaint().setFakeBoldText(true);
        setBg();
        // Only tag labels get a click listener. Inside it, isCheckEnable is read again, so a later
        // setCheckEnable(false) stops toggling without removing the listener.
        if (checkEnable) {
            setOnClickListener(view -> {
                if (isCheckEnable()) this.toggle();
            });
        }
    }


    public int getTagId() {
        return tagId;
    }

    public boolean isCheckEnable() {
        return checkEnable;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Does nothing when ListUtils.isNotEmpty rejects color. One drawable is created lazily and
     * reused, so each call only changes its fill. If Color.parseColor rejects the string, the
     * exception is printed and the drawable keeps its previous fill before being set as the
     * background.
     */
    public void setBg() {
        if (ListUtils.isNotEmpty(color)) {
            if (gradientDrawable == null) {
                gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(ScreenUtil.dp2px(15));
            }
            try {
                String bgColor = (checkEnable && checked) ? color : defaultColor;
                gradientDrawable.setColor(Color.parseColor(bgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            setBackground(gradientDrawable);
        }
    }

    public void setCheckEnable(boolean checkEnable) {
        this.checkEnable = checkEnable;
        setBg();
    }

    /**
     * Updates the background but does not call the listener; only toggle reports changes.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBg();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    /**
     * The new state is stored and painted first, so the listener sees isChecked already matching
     * the value it receives.
     */
    public void toggle() {
        setChecked(!checked);
        if (checkedListener != null)
            checkedListener.onCheckedChanged(this, checked);
    }
}
