package com.tg.live.ui.module.home.viewmodel;

import com.tg.live.entity.RequestFailed;
import com.tg.live.net.error.ErrorConsumer;

/** A failed request for a page of the anchor's comments: the page is told, so it stops loading. */
class CommentsErrorHandler implements ErrorConsumer {
    private final AnchorDetailsViewModel viewModel;

    CommentsErrorHandler(AnchorDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.getFailedLiveData().setValue(new RequestFailed());
    }
}
