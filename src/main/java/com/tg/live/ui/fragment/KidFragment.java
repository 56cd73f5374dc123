/*
 * Loads the page address supplied by KidSdk into a com.tencent.smtt WebView and keeps every link
 * navigation inside that view. The hosting screen calls handleBackPress to let the page step back
 * through its own history before the screen itself closes.
 */
package com.tg.live.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tg.live.base.BaseFragment;
import com.tg.live.databinding.KidLayoutBinding;
import com.zalveren.kid.KidSdk;

public class KidFragment extends BaseFragment {

    private KidLayoutBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.kid_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings settings = binding.webView.getSettings();
        // setMixedContentMode only exists from API 21. Compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        binding.webView.loadUrl(KidSdk.INSTANCE.getKidUrl());
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                binding.webView.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Child views are removed and the WebView is destroyed along with the fragment's view, freeing
     * the page.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
    }

    /**
     * Returns false when back was consumed by moving to the previous page. Returns true when the
     * caller should handle back itself, including before the view exists.
     */
    public boolean handleBackPress() {
        if (binding == null) {
            return true;
        }
        //有上一级页面时的返回操作
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return false;
        }
        return true;
    }
}
