// Stand-in for AndroidPicker, which no registry serves: WheelPicker, the bottom popup: a header view over the picker's wheels. The style setters whose calls don't show which of the library's setters they are keep their obfuscated names, each with a guess.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

public abstract class WheelPicker {
    protected final Activity activity;
    private final LinearLayout root;
    private View header;
    private Dialog dialog;
    private int animationStyle;
    private boolean cancelable = true;
    protected int textColor, pressTextColor, dividerColor, lineColor, topLineColor;
    protected int textSize, titleTextSize, submitTextSize, topHeight;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
    }

    /** The wheels. */
    protected abstract View makeCenterView();

    /** The popup's root view. */
    public View getRootView() {
        return root;
    }

    public void setHeaderView(View headerView) {
        header = headerView;
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setAnimationStyle(int style) {
        animationStyle = style;
    }

    /** A guess: setCanceledOnTouchOutside. */
    public void a(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** A guess: setTopLineColor. */
    public void e(int color) {
        topLineColor = color;
    }

    /** A guess: setDividerColor. */
    public void i(int color) {
        dividerColor = color;
    }

    /** A guess: setTextColor. */
    public void k(int color) {
        textColor = color;
    }

    public void setPressedTextColor(int color) {
        pressTextColor = color;
    }

    /** A guess: setTextSize. */
    public void l(int size) {
        textSize = size;
    }

    /** A guess: setTitleTextSize. */
    public void f(int size) {
        titleTextSize = size;
    }

    /** A guess: setSubmitTextSize. */
    public void c(int size) {
        submitTextSize = size;
    }

    /** A guess: setLineColor. */
    public void h(int color) {
        lineColor = color;
    }

    /** In dp. */
    public void setTopHeight(int heightDp) {
        topHeight = heightDp;
    }

    public void show() {
        root.removeAllViews();
        if (header != null) {
            if (header.getParent() != null) ((ViewGroup) header.getParent()).removeView(header);
            root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    topHeight > 0 ? (int) (topHeight * activity.getResources().getDisplayMetrics().density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(makeCenterView());
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (animationStyle != 0) window.setWindowAnimations(animationStyle);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
