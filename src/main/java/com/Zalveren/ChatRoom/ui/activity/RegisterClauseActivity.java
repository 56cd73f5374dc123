/*
 * Shows the user agreement by loading a page bundled in the app's assets into a WebView.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.Zalveren.ChatRoom.R;

public class RegisterClauseActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the recharge page layout, which provides the webView view.
        setContentView(R.layout.activity_recharge_menu);

        this.actionBar.setTitle(getString(R.string.login_user_clause));
        this.webView = ((WebView) findViewById(R.id.webView));
        this.webView.loadUrl("file:///android_asset/agree.html");
    }
}
