/*
 * A bottom-anchored popup that inflates a font adjustment view, registers itself as that view's
 * font-change listener, and lets callers push a size back into the view. The class is abstract, so
 * a subclass supplies whatever FontAdjustView.OnFontChangeListener callbacks are not implemented
 * here. The constructor builds the whole popup, so it can be shown as soon as it is constructed.
 */
package com.tg.live.ui.df;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.FontAdjustView;

/**
 * 本类主要用于调节字体大小
 */
public abstract class FontAdjustPopup extends PopupWindow implements FontAdjustView.OnFontChangeListener {
    public static final int SIZE_SMALL = 0x110;
    public static final int SIZE_LARGE = 0x111;

    private Context context;

    private FontAdjustView fontAdjustView;

    public FontAdjustPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = View.inflate(context, R.layout.pop_font_adjust, null);
        fontAdjustView = contentView.findViewById(R.id.font_adjust);
        fontAdjustView.setOnFontChangeListener(this);
        setContentView(contentView);
        // Full width, height set by the content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives key input such as back; the transparent ColorDrawable(0)
        // below still gives the window a background, which PopupWindow uses when handling outside
        // touches.
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Anchors the popup to the bottom edge of the window that holds view, with no offset; view
     * only supplies that window.
     */
    public void showAtBottom(View view) {
        super.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Forwards a size to the embedded view so it shows a value set elsewhere; fontAdjustView is
     * always assigned, because the constructor runs initView.
     */
    public void onFontSizeChanged2(int size) {
        fontAdjustView.setFontSize(size);
    }

}
