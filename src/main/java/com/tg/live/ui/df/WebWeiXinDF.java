/*
 * Shows the page at the URL given to newInstance in a Tencent smtt SDK WebView with JavaScript on,
 * inside a centred 300 by 400 dp popup. The WebView is built in code as the whole content view and
 * is handed to destroyWebView when that view goes.
 */
package com.tg.live.ui.df;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.util.DensityUtil;

/** The WeChat official account page (red envelopes), in a centred panel. */
public class WebWeiXinDF extends BaseDialogFragment {
    /**
     * Kept in a field so onDestroyView releases the same instance that onCreateView created.
     */
    private WebView webView;

    public static WebWeiXinDF newInstance(String url) {
        WebWeiXinDF df = new WebWeiXinDF();
        Bundle args = new Bundle();
        args.putString("url", url);
        df.setArguments(args);
        return df;
    }

    @Override
    public void onStart() {
        super.onStart();
        showWithAnimation(Gravity.CENTER, DensityUtil.dp2px(300.0F), DensityUtil.dp2px(400.0F));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // requireArguments throws if the dialog was made without arguments, so newInstance is the
        // way to build it.
        webView.loadUrl(requireArguments().getString("url"));
        return webView;
    }

    @Override
    public void onDestroyView() {
        // Released with the view rather than with the fragment, since each onCreateView builds a
        // new WebView.
        destroyWebView(webView);
        super.onDestroyView();
    }
}
