/*
 * Shows a dialog pinned to the bottom, 470 dp tall and full width, holding a WebView that loads a
 * fan-group page for the current user, anchor and room. Script on the page reaches this fragment's
 * DialogCallback methods through the JsInjection bridge. shareLive, goSendMessage and showGiftMenu
 * pass the action to the parent when it is a TopLayerFragment or a VoiceMainFragment, then
 * dismiss. getMoreCoin opens login for guests, or otherwise a QuickRechargeView built from the
 * room and anchor kept in the arguments field. The WebView is handed to destroyWebView in
 * onDestroyView.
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
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.base.DialogCallback;
import com.tg.live.base.JsInjection;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.ScreenUtils;
import com.tg.live.util.WebUrlHelper;
import com.tg.live.util.ApiUrls;

public class OpenGuardDF extends BaseDialogFragment implements DialogCallback {
    /**
     * Fragment arguments captured in onViewCreated; when null, the anchor and room both fall back
     * to 0.
     */
    private WebView webView;
    private Bundle arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView);
        // Remote debugging of web content is turned on only for debuggable builds, and only on
        // KitKat or later, where the call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // The page sees JsInjection as "android". JsInjection gets this fragment as its
        // DialogCallback, which is how closePage, shareLive and the other callbacks are reached from
        // script.
        webView.addJavascriptInterface(new JsInjection(getActivity(), this), "android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setUserAgentString("9158android");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Mixed-content modes exist only from Lollipop; compatibility mode lets a secure page load
        // some insecure content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL not starting with "http" (https also starts with it), such as a mailto:
                // link, is offered to the system as an ACTION_VIEW intent if some app resolves it;
                // returning true stops the WebView from loading it whether or not an app was
                // found.
                if (!url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling the handler stops the load on every SSL error instead of proceeding.
                sslErrorHandler.cancel();
            }
        });
        arguments = getArguments();

        // The token source is pipe-separated: user 5, anchor 12 and room 300 give
        // "useridx=5|anchoridx=12|roomid=300". Bundle.getInt gives 0 for a missing key. The query
        // is appended directly to the fan-group URL.
        String tokenQuery = WebUrlHelper.buildTokenQuery("useridx=" + AppHolder.getInstance().getUserIdx() + "|anchoridx=" + ((arguments != null) ? arguments.getInt("anchor_idx") : 0) + "|roomid=" + ((arguments != null) ? arguments.getInt("room_id") : 0));
        webView.loadUrl(ApiUrls.buildYuebaUrl(ApiUrls.fanGroupPath) + tokenQuery);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // onStart can run before a dialog or window exists; in that case sizing is skipped and the
        // dialog keeps its default layout.
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();

        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.PopupWindowAnimStyle;
        // The height is converted from dp so it matches across screen densities; the window
        // animates in and out with PopupWindowAnimStyle.
        layoutParams.height = ScreenUtils.dp2px(470);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroyView() {
        // The WebView is passed to destroyWebView before the base class tears down the view.
        destroyWebView(webView);
        super.onDestroyView();
    }

    @Override
    public void closePage() {
        dismiss();
    }

    @Override
    public void shareLive() {
        // In a TopLayerFragment this opens its anchor dialog; in a voice room it sets the shared
        // VoiceRoom share flag to true so its observers react. Any other parent only gets the
        // dismiss.
        if (getParentFragment() instanceof TopLayerFragment) {
            ((TopLayerFragment) getParentFragment()).showAnchorDialog2();
        } else if (getParentFragment() instanceof VoiceMainFragment) {
            VoiceRoom.getInstance().getIsShareLiveData().setValue(true);
        }
        dismiss();
    }

    @Override
    public void goSendMessage() {
        // Sending a message either clicks the top layer's action button or opens the voice room's
        // input view, and then the page closes.
        if (getParentFragment() instanceof TopLayerFragment) {
            ((TopLayerFragment)getParentFragment()).actionButton.performClick();
        } else if (getParentFragment() instanceof VoiceMainFragment) {
            ((VoiceMainFragment)getParentFragment()).binding.voiceInputView.showInput();
        }
        dismiss();
    }

    @Override
    public void showGiftMenu() {
        if (getParentFragment() instanceof TopLayerFragment) {
            ((TopLayerFragment)getParentFragment()).openGiftPanel(true);
        } else if (getParentFragment() instanceof VoiceMainFragment) {
            ((VoiceMainFragment)getParentFragment()).showMasterGiftPanel();
        }
        dismiss();
    }

    @Override
    public void getMoreCoin() {
        // Guests get the login dialog instead of a recharge view, and this page stays open.
        if (AppHolder.getInstance().isGuestUser()) {
            LoginDialogUtil.INSTANCE.initDialog(getChildFragmentManager(), null);
        } else {
            // This local Bundle hides the field, so the room and anchor are read through
            // this.arguments and passed as strings, with 0 when no arguments were set.
            Bundle arguments = new Bundle();
            arguments.putString("web_idx", String.valueOf(AppHolder.getInstance().getUserIdx()));
            arguments.putString("user", AppHolder.getInstance().userInfo.getUserName());
            arguments.putString("web_room_id", String.valueOf(this.arguments != null ? this.arguments.getInt("room_id") : 0));
            arguments.putString("web_anchor", String.valueOf(this.arguments != null ? this.arguments.getInt("anchor_idx") : 0));
            arguments.putBoolean("is1V1", false);
            QuickRechargeView instance = QuickRechargeView.newInstance(arguments);
            // newInstance may return null; in that case nothing is shown.
            if (instance != null) {
                instance.show(getChildFragmentManager());
            }
        }
    }
}
