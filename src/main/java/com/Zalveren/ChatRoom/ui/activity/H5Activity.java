/*
 * Runs a web app inside a WebView. The intent supplies its title, its URL and whether it wants
 * landscape, and these decide the screen orientation and whether the action bar is shown. All
 * setup, setContentView included, sits inside the check for a support action bar, so without one
 * the screen stays empty. The up button hides the keyboard and finishes.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.ui.view.AlertDialogBuilder;
import com.Zalveren.ChatRoom.util.AppUtils;

/**
 * 作用: 加载html5开发app
 * 方式: 在一个WebView中加载Html5编写的app
 */
public class H5Activity extends AppCompatActivity{
    /**
     * Defaults to false, so the bar is hidden unless the Landscape extra is 0.
     */
    private boolean showActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null){
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.old_action_bar_bg));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setIcon(R.drawable.old_app_icon);

            //获取App的URL
            Intent intent=getIntent();
            if (intent!=null){
                String appName = intent.getStringExtra("AppName");
                String appUrl = intent.getStringExtra("AppUrl");
                int landscape = intent.getIntExtra("Landscape",0);
                actionBar.setTitle(appName);

                // Landscape 1 in portrait requests landscape. If the activity is then recreated in
                // landscape, this test fails, showActionBar keeps its default false and the bar
                // stays hidden. Landscape 0, also the value when the extra is missing, forces
                // portrait with the bar shown. Any other value requests no orientation and hides
                // the bar.
                if (landscape==1  && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    showActionBar=false;
                }
                if ( landscape==0 ){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    showActionBar = true;
                }

                setContentView(R.layout.h5_activity);
                WebView webView = (WebView) findViewById(R.id.webView);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);    //缺少此句, html中的js加载不进来

                webView.setWebViewClient(new H5WebViewClient(this));

                //加载url
                webView.loadUrl(appUrl);

                if (showActionBar){
                    actionBar.show();
                }else{
                    actionBar.hide();
                }
            }else{
                new AlertDialogBuilder(this)
                        .setTitle(R.string.old_tip)
                        .setMessage(R.string.old_no_data)
                        .setPositiveButton(R.string.old_ok, new H5CloseClickListener(this)).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.hideSoftInput(this);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
