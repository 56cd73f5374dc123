package com.tg.live.ui.view;

/**
 * What a barrage view does for the lane that shows it: take its barrage and tell the width it needs.
 */
public interface BarrageViewContract<T> {
    void updateInfo(T barrage);

    float getContentWidth();
}
