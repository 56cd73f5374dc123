package com.tg.barrageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Makes the view for each barrage; the app decides which layout fits which barrage.
 */
public abstract class BarrageViewFactory {

    public interface OnBarrageListener {
        void onBarrageDismissed(Barrage2 barrage);
    }

    /** Null when no view fits the barrage; the road then skips it. */
    public abstract <T extends Barrage2> BaseBarrageLayout createBarrageLayout(Context context, T barrage);

    protected View inflateView(Context context, int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }
}
