/*
 * Shows a full-screen dialog with a transparent background that hosts a web view loading the
 * customer service page from the pay domain. A JavaScript bridge registered as "android" receives
 * this fragment as its DialogCallback, so the page can close the dialog through closePage. The web
 * view is destroyed when the view goes away, before the base class tears the view down.
 */
package com.tg.live.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.base.DialogCallback;
import com.tg.live.base.JsInjection;
import com.tg.live.databinding.ContactServiceBinding;
import com.tg.live.util.ApiUrls;

public class ContactServiceDF extends BaseDialogFragment implements DialogCallback {
    private ContactServiceBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_contact_service, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = binding.webView.getSettings();
        // The interface is added before loadUrl so scripts on the page can reach it from the first
        // load.
        binding.webView.addJavascriptInterface(new JsInjection(getActivity(), this), "android");
        // JavaScript and DOM storage are enabled for the page's scripts. The wide viewport
        // together with overview mode fits the page to the dialog width, and the app cache is
        // turned off.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("");
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(false);
        binding.webView.loadUrl(ApiUrls.buildPayUrl(ApiUrls.kefuIndexPath));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills the whole window and anchors the dialog at the top, so the transparent page covers
        // the screen.
        showWithAnimation(Gravity.TOP, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Window window = getDialog().getWindow();
        if (window != null) {
            setWindowBackground(R.color.transparent);
            window.setDimAmount(0); // 父容器背景不变暗
        }
    }

    @Override
    public void closePage() {
        dismiss();
    }

    @Override
    public void onAspectRatio(float v) {
        if (getActivity() == null || isDialogShowing()) {
            return;
        }
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before super.onDestroyView, while binding still refers to it.
        destroyWebView(binding.webView);
        super.onDestroyView();
    }
}
