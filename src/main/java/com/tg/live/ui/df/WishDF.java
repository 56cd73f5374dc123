/*
 * Loads the anchor's wish list page in a platform WebView with JavaScript on, shown in a bottom
 * panel 440 dp tall. The URL is the wish list path plus a token query built from the current user
 * index and the current room's id, so AppHolder.currentRoom must be set before the view is
 * created.
 */
package com.tg.live.ui.df;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.WebUrlHelper;

/**
 * The anchor's own wish list (the live action "wish"): the same page viewers open from the wish
 * banner, for the anchor and the room, in a bottom panel.
 */
public class WishDF extends BaseDialogFragment {
    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ApiUrls.buildYuebaUrl(ApiUrls.anchorWishListPath)
                + WebUrlHelper.buildTokenQuery(WebUrlHelper.buildUserInfoParams(AppHolder.getInstance().getUserIdx(), AppHolder.currentRoom.getRoomId())));
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        showWithAnimation(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(440));
    }

    @Override
    public void onDestroyView() {
        // Destroyed with the view, since onCreateView builds a fresh WebView each time.
        webView.destroy();
        super.onDestroyView();
    }
}
