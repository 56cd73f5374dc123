package com.tg.live.ui.module.home.viewmodel;

import com.tg.live.net.error.ErrorConsumer;

/** A failed 1v1-list request: nothing is posted, so the list shows its empty view. */
class Live1v1ErrorHandler implements ErrorConsumer {
    private final Live1v1ViewModel viewModel;

    Live1v1ErrorHandler(Live1v1ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.getLiveData().setValue(null);
    }
}
