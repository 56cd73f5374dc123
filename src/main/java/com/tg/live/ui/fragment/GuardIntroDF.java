/*
 * Shows the guard description web page in a dialog pinned to the bottom of the screen, 447 dp tall
 * and full width. The WebView runs JavaScript and exposes a JsInjection bridge named "android".
 * Through that bridge the page can call closePage, which dismisses the dialog. Non-http links are
 * handed to other apps, and the WebView is destroyed along with the view.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.Zalveren.ChatRoom.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.base.DialogCallback;
import com.tg.live.base.JsInjection;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.DensityUtil;

/**
 * 守護說明
 */
public class GuardIntroDF extends BaseDialogFragment implements DialogCallback {


    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is turned on only when the app is built with the debuggable
            // flag.
            boolean isDebug = 0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
            if (isDebug) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JsInjection is exposed to page scripts as "android". This dialog is passed as its
        // DialogCallback, and closePage is implemented below.
        webView.addJavascriptInterface(new JsInjection(getActivity(), this), "android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setUserAgentString("9158android");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        //处理Https跟Http混用的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link not starting with "http", which covers both http and https, is handed
                // to the system as ACTION_VIEW. true is returned whether or not an app can handle
                // it, so the WebView never tries to load such a link. If no activity resolves, the
                // tap does nothing.
                if (!url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    return true;
                } else {
                    // Web links are left to the default WebViewClient handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels that load, so the page is not shown.
                sslErrorHandler.cancel();
            }
        });

        // The page address is built by ApiUrls from this path and query.
        webView.loadUrl(ApiUrls.buildYuebaUrl("/Guard/Description?goType=1"));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // The 447 dp height is converted to pixels for the current screen density.
        params.height = DensityUtil.dpToPx(447.0F);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base class tears the view down.
        destroyWebView(webView);
        super.onDestroyView();
    }

    @Override
    public void closePage() {
        dismiss();
    }
}
