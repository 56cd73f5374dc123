package com.tg.live.ui.view;

/**
 * Frees a lane once its barrage has crossed: the view is removed and the lane's end listener refills it.
 */
class BarrageEndRunnable implements Runnable {
    private final BarrageLayout layout;

    BarrageEndRunnable(BarrageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.removeAllViews();
        if (layout.endListener != null) layout.endListener.onBarrageEnd();
    }
}
