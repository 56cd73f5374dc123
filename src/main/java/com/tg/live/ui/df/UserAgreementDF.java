/*
 * Shows a dialog that cannot be cancelled and whose body is a web page, and stores the user's
 * acceptance in preferences when the agree button is tapped. The page's JavaScript can call back
 * through a bridge object to open the user agreement or the privacy policy in a separate web
 * activity. The dialog stays open while those pages are shown.
 */
package com.tg.live.ui.df;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import android.webkit.WebSettings;
import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.UserAgreementDfBinding;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.DensityUtil;
import com.tg.live.ui.activity.WebActivity;

public class UserAgreementDF extends BaseDialogFragment {
    private UserAgreementDfBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the dialog fragment attaches the returned root
        // view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.user_agreement_df, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and taps outside no longer dismiss the dialog, and the agree handler below
        // is the place here that calls dismiss.
        setCancelable(false);
        setupWebView();
        view.findViewById(R.id.bt_agree).setOnClickListener(this::onAgreeClicked);
    }

    private void onAgreeClicked(View view) {
        // Acceptance is stored before the dialog closes, and nothing in this class ever writes
        // false to this key.
        SpUtil.putBoolean("agreement_allow", true);
        dismiss();
    }

    private void setupWebView() {
        // Registered before loadUrl so that the page's script can reach window.android on its
        // first load. Only the @JavascriptInterface methods of AgreementJsBridge are exposed to
        // it.
        binding.webView.addJavascriptInterface(new AgreementJsBridge(), "android");
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSafeBrowsingEnabled(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(false);
        // The popup page is built from the web base URL, while the bridge's links below use the
        // mobile base URL.
        String url = ApiUrls.buildWebUrl(ApiUrls.protocolPopupPath);
        binding.webView.loadUrl(url);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resizes the dialog on every start: centered, 270dp wide converted to pixels for the
        // device density, and as tall as its content.
        showWithAnimation(Gravity.CENTER, DensityUtil.dpToPx(270.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // Methods called from the agreement page's JavaScript.
    @SuppressWarnings("unused")
    public class AgreementJsBridge {

        /**
         * Page script calls this as android.userProtocol(). WebView runs such calls on its own
         * background thread, not on the main thread.
         */
        @JavascriptInterface
        public void userProtocol() {
            String title = getString(R.string.user_doc);
            String url = ApiUrls.buildMobileUrl("/tui/xy/1.html");
            openWebPage(url, title);
        }

        @JavascriptInterface
        public void userPrivacyProtocol() {
            String title = getString(R.string.privacy_protocol);
            String url = ApiUrls.buildMobileUrl(ApiUrls.privacyPolicyPath);
            openWebPage(url, title);
        }

        /**
         * Shared by both bridge methods. web_type is always web_ad here, and getContext() is the
         * enclosing dialog fragment's context.
         */
        private void openWebPage(String url, String title) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("web_url", url);
            intent.putExtra("web_title", title);
            intent.putExtra("web_type", "web_ad");
            startActivity(intent);
        }
    }
}
