package com.tg.live.ui.module.home.viewmodel;

import com.tg.live.entity.HotData;
import com.tg.live.net.error.ErrorConsumer;

/** A failed hot-list request: what had arrived is posted all the same, so the list stops loading. */
class HotErrorHandler implements ErrorConsumer {
    private final HotViewModel viewModel;
    private final HotData homeInfo;

    HotErrorHandler(HotViewModel viewModel, HotData homeInfo) {
        this.viewModel = viewModel;
        this.homeInfo = homeInfo;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.getHotLiveData().setValue(homeInfo);
    }
}
