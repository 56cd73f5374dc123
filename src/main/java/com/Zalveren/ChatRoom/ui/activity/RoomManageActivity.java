package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.common.NetworkUtil;
import com.tg.live.util.RoomNavigator;
import com.tg.live.entity.RoomHome;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.ui.fragment.UserDialogFragment;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 管理室
 */

public class RoomManageActivity extends BaseActivity {
    private WebView webView;

    @Override
    public String getPageTitle() {
        return getString(R.string.room_me_manage);
    }

    @Override
    public void initView() {
        // Without a network the method returns before setContentView, so the screen shows no
        // layout and webView stays null.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        setContentView(R.layout.ac_room_manage);
        webView = (WebView) findViewById(R.id.webView);
        // Remote inspection of page contents is switched on only on KitKat or later, and only when
        // the app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
                WebView.setWebContentsDebuggingEnabled(true);

        webView.getSettings().setJavaScriptEnabled(true);  //设置使用够执行JS脚本
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Page scripts reach the methods of RoomManageJsInterface through a global object named
        // "android". This needs the JavaScript setting above.
        webView.addJavascriptInterface(new RoomManageJsInterface(), "android");

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webView的大小
        webView.getSettings().setSupportZoom(true); //支持缩放
        webView.getSettings().setCacheMode(2); //不使用缓存
        webView.getSettings().setUserAgentString("exampleandroid");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient());
        // The page gets the current user's idx as the useridx query parameter.
        webView.loadUrl("https://mobile.example//v3_7_2/admin.html?useridx=" + UserStatus.getInstance().getUserIdx());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isOverrideUrl;
                if (!url.startsWith("http")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (i.resolveActivity(getPackageManager()) != null) {
                        startActivity(i);
                    }
                    isOverrideUrl = true;
                } else {
                    isOverrideUrl = super.shouldOverrideUrlLoading(view, url);
                }
                return isOverrideUrl;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page is never shown over a
                // connection that failed SSL checks.
                handler.cancel();
            }
        });
    }


    private class RoomManageJsInterface {
        @JavascriptInterface
        public void showUserCard(int userIdx) {
            UserDialogFragment userDialogFragment = new UserDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("dialog_idx", userIdx);
            bundle.putBoolean("dialog_is_room", false);
            userDialogFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(userDialogFragment, "dialog_user_fragment");
            fragmentTransaction.commitAllowingStateLoss();
        }


        @JavascriptInterface
        public void enterRoom(int userIdx, int useridx, int serverId, String videoType, String room) {
            RoomHome roomHome = new RoomHome();
            roomHome.setRoomId(userIdx);
            roomHome.setServerId(serverId);
            roomHome.setUserIdx(useridx);
            roomHome.setVideoType(Integer.parseInt(videoType));
            roomHome.setRoomName(room);
            roomHome.setEnterType(1);
            UserStatus.anchorList = null;
            RoomNavigator.openRoomHome(RoomManageActivity.this, roomHome);
        }

    }

}
