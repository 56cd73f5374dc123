package com.tg.live.ui.activity;

import android.os.Bundle;

import com.Zalveren.ChatRoom.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tg.live.AppHolder;
import com.tg.live.base.JsInjection;
import com.tg.live.util.ApiUrls;

/**
 * The rooms the user manages, opened by OptionPlayDF when the user's voice live room is in state 2: the voice room
 * admin page (ApiUrls.voiceAdminPath) for the user's idx, its links to cards and rooms through the app's JsInjection.
 */
public class RoomManageActivity extends BaseActivity {
    private WebView webView;

    @Override
    public String initTitle() {
        return getString(R.string.room_me_manage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_room_manage);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsInjection(this), "android");
        webView.loadUrl(ApiUrls.buildMobileUrl(ApiUrls.voiceAdminPath) + "?useridx=" + AppHolder.getInstance().getUserIdx());
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
