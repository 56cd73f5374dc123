package com.tg.live.ui.df;

import androidx.recyclerview.widget.RecyclerView;

import java.util.TimerTask;

/** The sheet's first-time tip: the list scrolls to its tip position, showing that it scrolls. */
class ConfigTipTask extends TimerTask {
    private final CallVideoDF df;

    ConfigTipTask(CallVideoDF df) {
        this.df = df;
    }

    @Override
    public void run() {
        if (df.binding == null) return;
        RecyclerView list = df.binding.rvConfig;
        list.post(() -> {
            if (list.getAdapter() != null && df.tipPosition < list.getAdapter().getItemCount()) {
                list.smoothScrollToPosition(df.tipPosition);
            }
        });
    }
}
