// Stand-in for AndroidPicker (obfuscated names as the code calls them), which no registry serves: WheelPicker, the bottom popup: a header view over the picker's wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

public abstract class j_2 {
    protected final Activity activity;
    private final LinearLayout root;
    private View header;
    private Dialog dialog;
    private int animationStyle;
    private boolean cancelable = true;
    protected int textColor, pressTextColor, dividerColor, lineColor, topLineColor;
    protected int textSize, titleTextSize, submitTextSize, topHeight;

    protected j_2(Activity activity) {
        this.activity = activity;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
    }

    /** The wheels. */
    protected abstract View makeCenterView();

    /** The popup's root view. */
    public View c() {
        return root;
    }

    /** setHeaderView. */
    public void c(View headerView) {
        header = headerView;
    }

    /** setBackgroundColor. */
    public void b(int color) {
        root.setBackgroundColor(color);
    }

    /** setAnimationStyle. */
    public void a(int style) {
        animationStyle = style;
    }

    /** setCanceledOnTouchOutside. */
    public void a(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** setTopLineColor. */
    public void e(int color) {
        topLineColor = color;
    }

    /** setDividerColor. */
    public void i(int color) {
        dividerColor = color;
    }

    /** setTextColor. */
    public void k(int color) {
        textColor = color;
    }

    /** setPressedTextColor. */
    public void d(int color) {
        pressTextColor = color;
    }

    /** setTextSize. */
    public void l(int size) {
        textSize = size;
    }

    /** setTitleTextSize. */
    public void f(int size) {
        titleTextSize = size;
    }

    /** setSubmitTextSize. */
    public void c(int size) {
        submitTextSize = size;
    }

    /** setLineColor. */
    public void h(int color) {
        lineColor = color;
    }

    /** setTopHeight (dp). */
    public void g(int heightDp) {
        topHeight = heightDp;
    }

    /** show. */
    public void g() {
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

    /** dismiss. */
    public void a() {
        if (dialog != null) dialog.dismiss();
    }
}
