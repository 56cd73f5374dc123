/*
 * A small popup holding one centred text label that, when tapped, runs the caller's DeleteCallback
 * and then dismisses itself. The constructor builds the label and fixes the popup at 130 by 65 dp.
 * It also makes the popup focusable and dismissible by an outside touch. showNearView then places
 * it relative to the tapped view's position on screen.
 */
package com.tg.live.ui.df;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.DensityUtil;

public class MessageDeletePopup extends PopupWindow {

    private Context context;

    public MessageDeletePopup(Context context, final DeleteCallback deleteCallback) {
        this.context = context;

        setContentView(createTextView(context));
        setWidth(DensityUtil.dp2px(130));
        setHeight(DensityUtil.dp2px(65));
        setFocusable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.app_icon_im_cancel));
        setAnimationStyle(R.style.scale_pop_anim);

        // The callback runs before dismiss. The whole content view, not only the text, is the tap
        // target.
        getContentView().setOnClickListener(view -> {
            deleteCallback.callback();
            MessageDeletePopup.this.dismiss();
        });
    }

    private TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setText("删除此消息");
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DensityUtil.dp2px(15), DensityUtil.dp2px(3), DensityUtil.dp2px(15), DensityUtil.dp2px(3));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(context.getResources().getColor(R.color.grey_33));
        return textView;
    }

    /**
     * Reads the clicked view's screen coordinates and shows the popup top-centred, offset by half
     * the view's x and raised by half its height. For example, a view at x=200, y=800 with height
     * 100 gives offsets (100, 750). Returns without showing if context is null.
     */
    public void showNearView(View clickView) {
        if (context == null) return;
        int[] location = new int[2];
        clickView.getLocationOnScreen(location);
        DensityUtil.getScreenWidth(context);
        showAtLocation(clickView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, location[0] / 2, location[1] - clickView.getHeight() / 2);
    }

    /**
     * Supplied by the creator and invoked once for each tap on the popup content.
     */
    public interface DeleteCallback {
        void callback();
    }
}
