// Stand-in for the Tencent X5/TBS SDK, which no registry serves: a FrameLayout holding a system android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    private final android.webkit.WebView view;
    private WebSettings settings;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        view = new android.webkit.WebView(context);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public WebSettings getSettings() {
        if (settings == null) settings = new WebSettings(view.getSettings());
        return settings;
    }

    public void loadUrl(String url) {
        view.loadUrl(url);
    }

    /**
     * The result callback here is the system android.webkit.ValueCallback, where X5 takes its own
     * com.tencent.smtt.sdk.ValueCallback type.
     */
    public void evaluateJavascript(String script, android.webkit.ValueCallback<String> resultCallback) {
        view.evaluateJavascript(script, resultCallback);
    }

    public void addJavascriptInterface(Object object, String name) {
        view.addJavascriptInterface(object, name);
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebViewClient(final WebViewClient client) {
        webViewClient = client;
        view.setWebViewClient(client == null ? null : new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView v, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView v, String url, android.graphics.Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView v, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView v, int errorCode, String description, String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView v, final android.webkit.SslErrorHandler handler, final SslError error) {
                client.onReceivedSslError(WebView.this, new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                    public void proceed() { handler.proceed(); }
                    public void cancel() { handler.cancel(); }
                }, new com.tencent.smtt.export.external.interfaces.SslError() {
                    public int getPrimaryError() { return error.getPrimaryError(); }
                    public String getUrl() { return error.getUrl(); }
                });
            }
        });
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
        // Only a bare system chrome client is installed, so the given client gets no callbacks in
        // this stub, unlike X5, which hands chrome events such as load progress and page titles to
        // it.
        view.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient());
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        view.setBackgroundColor(color);
    }

    public boolean canGoBack() {
        return view.canGoBack();
    }

    public void goBack() {
        view.goBack();
    }

    public void reload() {
        view.reload();
    }

    public void stopLoading() {
        view.stopLoading();
    }

    public void clearHistory() {
        view.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        view.clearCache(includeDiskFiles);
    }

    public void destroy() {
        removeView(view);
        view.destroy();
    }
}
