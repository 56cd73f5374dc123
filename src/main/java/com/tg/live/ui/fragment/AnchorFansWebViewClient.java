package com.tg.live.ui.fragment;

import com.tg.live.util.CommonWebViewClient;

/** The charm ranking page's client: its links load in the page, other schemes go to their apps. */
class AnchorFansWebViewClient extends CommonWebViewClient {

    AnchorFansWebViewClient(AnchorFansListFragment fragment) {
        super(fragment.getContext());
    }
}
