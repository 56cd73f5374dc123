/*
 * Sets the activity_recharge_menu layout, titles it with login_user_clause, and loads the
 * agreement path built by ApiUrls into its WebView with default settings.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.ApiUrls;

/** The user agreement, shown in a web page. */
public class RegisterClauseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_menu);
        initTitle(R.string.login_user_clause);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(ApiUrls.buildWebUrl(ApiUrls.userAgreementPath));
    }
}
