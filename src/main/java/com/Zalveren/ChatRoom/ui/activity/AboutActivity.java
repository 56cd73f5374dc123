/*
 * Shows a fixed about page by loading a bundled HTML asset into a WebView with JavaScript on, with
 * an AboutPageClient built from this activity handling the page.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.Zalveren.ChatRoom.R;

public class AboutActivity extends BaseActivity {
    WebView webView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        // actionBar is assigned in BaseActivity.onCreate, so super.onCreate has to run before this
        // line.
        actionBar.setTitle(getString(R.string.str_about));
        
        setContentView(R.layout.webview);
        webView = (WebView) findViewById(R.id.webview);  
        webView.getSettings().setJavaScriptEnabled(true);  
        webView.loadUrl("file:///android_asset/about.html");     
        
        AboutPageClient aboutPageClient = new AboutPageClient(this);
        webView.setWebViewClient(aboutPageClient);
    } 

}
