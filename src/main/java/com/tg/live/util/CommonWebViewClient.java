package com.tg.live.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The page client of the app's embedded pages: http(s) links load in the page itself; any other
 * scheme is handed to the app that handles it.
 */
public class CommonWebViewClient extends WebViewClient {
    private final Context context;

    public CommonWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Logger.error("CommonWebViewClient", String.valueOf(e));
        }
        return true;
    }
}
