/*
 * Shows a bottom-anchored dialog with a transparent, undimmed window that hosts a WebView loading
 * a gift-package page. The page URL carries the user's index and password, joined into one string,
 * encrypted and Base64-encoded as a token query parameter. The dialog passes itself as the
 * DialogCallback to the bridge object exposed to page script as "android". onAspectRatio and
 * getMoreCoin are that callback's methods: one resizes the WebView, the other opens quick
 * recharge. The WebView is configured and loaded in onViewCreated, and its history and cache are
 * cleared in onDestroyView.
 */
package com.tg.live.ui.df;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import android.webkit.WebSettings;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.base.DialogCallback;
import com.tg.live.base.JsInjection;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.databinding.LuckyBoxDfBinding;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ScreenUtils;

public class LucklyBoxDF extends BaseDialogFragment implements DialogCallback {

    private LuckyBoxDfBinding binding;

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog window exists; the sheet spans the full width at
        // the bottom and is as tall as its content.
        showWithAnimation(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = getDialog().getWindow();
        if (window != null) {
            setWindowBackground(R.drawable.transparent_img);
            // A dim amount of zero leaves whatever is behind the sheet fully visible.
            window.setDimAmount(0f);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.app_df_luckly_box, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = binding.webView.getSettings();
        // The bridge is registered before loadUrl, so script on the page can reach it from the
        // first load.
        binding.webView.addJavascriptInterface(new JsInjection(getActivity(), this), "android");
        settings.setLoadWithOverviewMode(true);
        // JavaScript must be on for both the page and the bridge to work; DOM storage is enabled
        // for the page's scripts.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(false);

        // 拼接用户信息，加密后作为 token 参数
        String key = "";
        // Fields are joined with "|" in a fixed order: user index, token=password, from, index.
        // For example, user 1001 with password pw gives "1001|token=pw|from=androidhotad|index=1".
        String params = "" + AppHolder.getInstance().getUserIdx()
                + "|token=" + AppHolder.getInstance().getUserPassword()
                + "|from=androidhotad"
                + "|index=1";
        // NO_WRAP keeps the Base64 output on one line, so no line break ends up inside the URL.
        String param = "?token=" + Base64.encodeToString(CryptoUtil.encrypt(key.getBytes(), params.getBytes()), Base64.NO_WRAP);
        binding.webView.loadUrl(ApiUrls.buildMobileUrl("GiftPackage/index.aspx" + param));
    }

    @Override
    public void onAspectRatio(float heightRatio) {
        // The callback can arrive after the dialog is gone or the fragment is detached; in that
        // case it is ignored.
        if (getActivity() == null || !isDialogShowing()) return;
        ViewGroup.LayoutParams layoutParams = binding.webView.getLayoutParams();
        // The height is the screen width divided by the ratio; a 1080 px wide screen with ratio
        // 1.5 gives 720 px.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getActivity()) / heightRatio);
        binding.webView.setLayoutParams(layoutParams);
    }

    @Override
    public void getMoreCoin() {
        Bundle bundle = new Bundle();
        // Room id and anchor are fixed to "0" in the bundle handed to QuickRechargeView.
        bundle.putString("web_idx", String.valueOf(AppHolder.getInstance().getUserIdx()));
        bundle.putString("user", AppHolder.getInstance().userInfo.getUserName());
        bundle.putString("web_room_id", String.valueOf(0));
        bundle.putString("web_anchor", String.valueOf(0));
        bundle.putBoolean("", true);
        QuickRechargeView rechargeView = QuickRechargeView.newInstance(bundle);
        if (rechargeView != null && getActivity() != null) {
            rechargeView.show(getActivity().getSupportFragmentManager());
        }
        // This dialog is dismissed whether or not the recharge view could be shown.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is still usable right after super.onDestroyView, so the WebView can be
        // cleared here.
        binding.webView.clearHistory();
        binding.webView.clearCache(true);
    }
}
