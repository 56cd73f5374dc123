/*
 * Abstract RelativeLayout base for barrage child views; it ties one Barrage2 subtype to the
 * BarrageViewContract methods each subclass must implement, and its constructors only pass through
 * to RelativeLayout.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tg.barrageview.Barrage2;

public abstract class BaseBarrageLayout<T extends Barrage2> extends RelativeLayout implements BarrageViewContract<T> {

    public BaseBarrageLayout(Context context) {
        super(context);
    }

    public BaseBarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBarrageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
