/*
 * Shows a web page whose URL comes from the launching intent's "activity_url" extra. The WebView
 * has JavaScript and multiple windows on and zoom off, and ActivitiesWebViewClient handles its
 * pages. Up steps back in the WebView history when it can, and the base class then finishes the
 * screen in either case.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.Zalveren.ChatRoom.R;

public class ActivitiesActivity extends BaseActivity{
    private WebView webView;
    /**
     * Default value only; onCreate always overwrites it from the intent.
     */
    private String activityUrl = "http://mobile.example/hd/hd.html";
    com.Zalveren.ChatRoom.ui.view.LoadingDialog loadingDialog;

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        Intent it = this.getIntent();
        Bundle data = it.getExtras();
        // The intent must carry extras; a missing key yields null, which is then passed to
        // loadUrl.
        activityUrl = data.getString("activity_url");

        webView = (WebView) findViewById(R.id.webview);
        setupWebView();
     
    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void setupWebView() {
        actionBar.setTitle(getString(R.string.str_activities));
        
        //开启JS支持，关闭缩放
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        //支持多窗口
        webView.getSettings().setSupportMultipleWindows(true);

        ActivitiesWebViewClient webViewClient = new ActivitiesWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        // Loading starts only after the client is attached, so the first page already goes through
        // it.
        webView.loadUrl(activityUrl);   
    } 
    
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                if (webView != null && webView.canGoBack())
                    webView.goBack();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
 
 
	/**
	 * Adds nothing to the base behaviour; Back is not routed to the WebView history here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = super.onKeyDown(keyCode, event);
        
        return result;
	}

	final void dismissLoading(){
		if(loadingDialog!=null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}
    
    @Override
	protected void onDestroy() {
		// Closes any visible dialog before the activity is torn down.
		dismissLoading();
		super.onDestroy();
	}
}
