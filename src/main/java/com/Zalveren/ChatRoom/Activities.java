/*
 * Shows a web page: the URL comes from the 'activiteurl' intent extra and is loaded into a WebView
 * with JavaScript and plugins on and zoom off. ActivityWebViewClient receives the page events, and
 * the back button uses ActivitiesBackClickListener.
 */
package com.Zalveren.ChatRoom;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.dorraro.util.LoadingDialog;

//活动页面
public class Activities extends BaseActivity {

    private Button btn_back;//返回键
    private TextView title;//标题
    WebView webView;
    private ActivityWebViewClient webViewClient;

    LoadingDialog dialog;

    private String activeurl = "http://mobile.demochat.example/hd/hddemochat.html";

    protected final void showProgressDialog(String msg) {
        // The dialog is built on first use and reused, so a later msg does not change its text.
        if (dialog == null) {
            dialog = new LoadingDialog(this, msg);
        }
        dialog.progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities);
        // The launching intent must carry the 'activiteurl' extra; its value replaces the field's
        // initial URL.
        activeurl = getIntent().getExtras().getString("activiteurl");
        title = (TextView) findViewById(R.id.tv_activities_title);
        webView = (WebView) findViewById(R.id.global_wv_act);
        btn_back = (Button) findViewById(R.id.btn_back);
        title.setText("活动");


        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginsEnabled(true);
        // 禁止缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setSupportMultipleWindows(true);

        webViewClient = new ActivityWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(activeurl);

        btn_back.setOnClickListener(new ActivitiesBackClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
