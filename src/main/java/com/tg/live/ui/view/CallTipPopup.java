package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.ScreenUtil;

/**
 * The one-time guide over a 1v1 call's add-time button: "Send a gift to add time", shown above it.
 */
public class CallTipPopup extends PopupWindow {

    public CallTipPopup(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tip = new TextView(context);
        int padding = ScreenUtil.dp2px(8);
        tip.setPadding(padding, padding, padding, padding);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(Color.parseColor("#99000000"));
        tip.setText(R.string.send_gift_add_time);
        setContentView(tip);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /** Shows the tip just above the anchor view, left edges aligned. */
    public void showTip(View anchor) {
        View tip = getContentView();
        tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, 0, -(anchor.getHeight() + tip.getMeasuredHeight()));
    }
}
