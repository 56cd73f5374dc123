/*
 * newInstance stores the argument Bundle, and onCreateView builds the pay address from it. It
 * loads that address in a WebView with JavaScript and DOM storage on, and exposes JsInjection to
 * the page as "android" with this fragment as its DialogCallback. Page callbacks arrive through
 * onDiscountInfo and close, and refresh reloads the page.
 */
package com.tg.live.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.tg.live.base.BaseDialogFragment;
import com.tg.live.base.DialogCallback;
import com.tg.live.base.JsInjection;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.databinding.QuickRechargeBinding;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.WebUrlHelper;

/**
 * 快捷充值: the pay page (prepareNew.aspx) in a bottom panel, for the user, room and anchor given
 * in the arguments. The page's discount offer goes on to the listener; its close request closes
 * the panel.
 */
public class QuickRechargeView extends BaseDialogFragment implements DialogCallback {
    private RechargeListener listener;
    private QuickRechargeBinding binding;

    public static QuickRechargeView newInstance(Bundle args) {
        QuickRechargeView view = new QuickRechargeView();
        view.setArguments(args);
        return view;
    }

    public void setRechargeListener(RechargeListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager fragmentManager) {
        showDialog(fragmentManager);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QuickRechargeBinding.inflate(inflater, container, false);
        // The page needs scripts enabled both to run and to reach the "android" bridge added
        // below.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView rather than handing them
        // to a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.addJavascriptInterface(new JsInjection(requireActivity(), this), "android");
        binding.webView.loadUrl(WebUrlHelper.appendCommonParams(buildUrl(getArguments())));
        return binding.getRoot();
    }

    /**
     * Reads web_idx, user, is1V1, web_room_id and web_anchor. mode is 1 for a one-to-one call and
     * 0 otherwise, and sign is the lowercase MD5 of web_idx. A missing string key other than
     * web_idx appears in the address as the text null.
     */
    private static String buildUrl(Bundle args) {
        String userIdx = args.getString("web_idx");
        return ApiUrls.buildPayUrl(ApiUrls.preparePath)
                + "?useridx=" + userIdx
                + "&userid=" + args.getString("user")
                + "&mode=" + (args.getBoolean("is1V1") ? 1 : 0)
                + "&roomidx=" + args.getString("web_room_id")
                + "&songeridx=" + args.getString("web_anchor")
                + "&sign=" + Md5Utils.md5(userIdx).toLowerCase();
    }

    @Override
    public void onStart() {
        super.onStart();
        showAtBottom();
    }

    @Override
    public void onDestroyView() {
        // The WebView is released here, so refresh only works between onCreateView and
        // onDestroyView.
        binding.webView.stopLoading();
        binding.webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDiscountInfo(String info, double amount) {
        // The offer is dropped when no listener is set.
        if (listener != null) listener.showDiscountInfo(info, amount);
    }

    /** The balance changed (EventQuickRecharge): the pay page is loaded again. */
    public void refresh() {
        binding.webView.reload();
    }

    @Override
    public void close() {
        dismissDialog();
    }

    public interface RechargeListener {
        void showDiscountInfo(String info, double amount);
    }
}
