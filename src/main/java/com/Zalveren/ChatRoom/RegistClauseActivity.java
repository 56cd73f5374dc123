/*
 * Shows the registration agreement page in a WebView, with JavaScript and plugins enabled and zoom
 * turned off, and displays a loading dialog at start. The views are looked up by numeric id.
 * Unlike the recharge pages, this one has no login check and no WebViewClient, and the back-button
 * listener is attached only after loading has started.
 */
package com.Zalveren.ChatRoom;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.dorraro.util.LoadingDialog;

public class RegistClauseActivity extends BaseActivity
{
  private Button backButton;
  LoadingDialog loadingDialog;
  private TextView titleView;
  private String url;
  private WebView webView;

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.regist_clause_activity);
    if (this.loadingDialog == null)
      this.loadingDialog = new LoadingDialog(this, "正在加载网页,请稍后...");
    // The dialog, reading "Loading web page, please wait...", is shown before any view lookup or
    // page load.
    this.loadingDialog.progressDialog.show();
    this.backButton = ((Button)findViewById(2131296858));
    this.titleView = ((TextView)findViewById(2131296859));
    this.webView = ((WebView)findViewById(2131296860));
    this.url = "http://www.chatroom.example/v3/register/agree.html";
    WebSettings localWebSettings = this.webView.getSettings();
    localWebSettings.setJavaScriptEnabled(true);
    localWebSettings.setPluginsEnabled(true);
    localWebSettings.setSupportZoom(false);
    localWebSettings.setBuiltInZoomControls(false);
    this.webView.setScrollBarStyle(33554432);
    this.webView.getSettings().setSupportMultipleWindows(true);
    this.webView.setWebChromeClient(new RegistClauseChromeClient(this));
    this.webView.loadUrl(this.url);
    this.backButton.setOnClickListener(new RegistClauseBackListener(this));
  }

  protected void onDestroy()
  {
    // Only the inner progressDialog is dismissed, and only when both it and its wrapper exist. The
    // loadingDialog field is not cleared, and dismissal happens before super.onDestroy.
    if ((this.loadingDialog != null) && (this.loadingDialog.progressDialog != null))
      this.loadingDialog.progressDialog.dismiss();
    super.onDestroy();
  }
}
