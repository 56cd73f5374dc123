package com.tg.live.ui.fragment;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * The QQ share result listener of the anchor page; a share's outcome changes nothing there (the chat card
 * a share earns comes by the room socket).
 */
class ShareUiListener implements IUiListener {
    private final AnchorDetailFragment fragment;

    ShareUiListener(AnchorDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int i) {
    }
}
