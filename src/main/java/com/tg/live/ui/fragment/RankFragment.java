/*
 * Shows the server's ranking page in a WebView with JavaScript and DOM storage on and a
 * JsInjection bridge exposed to page scripts. Every link goes through ApiUrls.isAppUrl: app hosts
 * load in place, the rest go to an outside app.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Zalveren.ChatRoom.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.JsInjection;
import com.tg.live.util.ApiUrls;

/**
 * The rankings: the server's rank page, its links to the app's own hosts kept in the page and its
 * scripts given the app's bridge ("android": user cards, rooms); other links open outside it.
 */
public class RankFragment extends BaseFragment {
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Exposed under the name android, so page scripts reach it as window.android.
        webView.addJavascriptInterface(new JsInjection(requireActivity()), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never follows a link by itself: app
                // URLs are loaded explicitly here and others are handed off.
                if (ApiUrls.isAppUrl(url)) {
                    view.loadUrl(url);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Starts the intent only when some activity can handle it; a link nothing can
                    // open is dropped silently instead of throwing.
                    if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
        webView.loadUrl(ApiUrls.buildWebUrl(ApiUrls.rankIndexPath));
    }

    @Override
    public void onDestroyView() {
        // Destroys the WebView along with the view to release it and its page; this relies on
        // webView having been set in onViewCreated.
        webView.destroy();
        super.onDestroyView();
    }
}
