package com.tg.barrageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The view of one barrage. A road binds it to its barrage and moves it across by its content
 * width.
 */
public abstract class BaseBarrageLayout<T extends Barrage2> extends RelativeLayout {

    public BaseBarrageLayout(Context context) {
        super(context);
    }

    public BaseBarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBarrageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(T barrage) {
        updateInfo(barrage);
    }

    public void updateInfo(T barrage) {
    }

    /** The width the barrage needs on screen, in pixels. */
    public abstract float getContentWidth();
}
