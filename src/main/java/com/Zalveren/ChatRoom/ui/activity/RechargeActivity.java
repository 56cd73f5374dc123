/*
 * Hosts a web payment page in a WebView and links it back to the app through a JavaScript bridge.
 * The page URL carries the user index, a money type taken from the launch extras, and whether the
 * payment app was found. The page can call enterRoom, which runs joinRoom, or goBackApp, which
 * refreshes the stored cash and reloads the page. joinRoom fetches a room list and either switches
 * the open room over EventBus, opens a user's room, or shows CustomServiceFragment when no room
 * can be used. The contact-service menu item also runs joinRoom, with an empty room name.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.util.AppUtils;
import com.Zalveren.ChatRoom.common.NetworkUtil;
import com.tg.live.util.RoomNavigator;
import com.tg.live.entity.RoomHome;
import com.Zalveren.ChatRoom.entity.RoomHomeList;
import com.Zalveren.ChatRoom.entity.UserInfo;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.tg.live.entity.event.EventChangeRoom;
import com.Zalveren.ChatRoom.net.ApiClient;
import com.Zalveren.ChatRoom.net.ResponseCallback;
import com.Zalveren.ChatRoom.ui.fragment.CustomServiceFragment;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends BaseActivity {
    /**
     * Read from the "from_room" extra; in joinRoom it picks between finishing and posting
     * EventChangeRoom, and opening a room through RoomNavigator.
     */
    private boolean fromRoom;
    private WebView webView;
    private int payType;
    /**
     * Becomes 2 when the "recharge_count" extra is true and 1 when it is false or absent; it stays
     * 0 if the intent has no extras at all. It is sent as moneyType.
     */
    private int rechargeType;
    /**
     * String concatenation puts this into the query as the text "true" or "false".
     */
    private boolean installAlipay;

    @Override
    public String getPageTitle() {
        return getString(R.string.ac_recharge);
    }

    @Override
    public void initView() {

        // Returning here skips setContentView and the WebView setup, so no page is loaded and
        // webView stays null.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        //是否安装支付宝
        installAlipay = AppUtils.isAlipayInstalled(this);

        if (installAlipay) {
            payType = 1;
        } else {
            payType = 0;
        }
        Bundle bundle = getIntent().getExtras();

        // With no extras, fromRoom stays false and rechargeType stays 0.
        if (bundle != null) {
            fromRoom = bundle.getBoolean("from_room", false);
            if (bundle.getBoolean("recharge_count",false)) {
                rechargeType = 2;
            }else{
                rechargeType = 1;
            }
        }
        setContentView(R.layout.ac_room_manage);

        webView = (WebView) findViewById(R.id.webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web content is switched on only for debuggable builds on API 19
            // and above.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The page sees the bridge as the global object "android"; only the methods marked
        // @JavascriptInterface can be called from script.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);//支持放大,缩小
        // LOAD_NO_CACHE makes every load, including the reload in goBackApp, fetch the page again.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUserAgentString("exampleandroid");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient());
        // For example, user index 123, rechargeType 1 and no payment app give the query
        // useridx=123&moneyType=1&installAlipay=false.
        webView.loadUrl("https://pay.example/v/H5Pay/android_pay.html?useridx=" + UserStatus.getInstance().getUserIdx() + "&moneyType=" + rechargeType + "&installAlipay=" + installAlipay);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isOverride;

                // Links whose scheme does not start with "http" are handed to an ACTION_VIEW
                // intent. Returning true stops the WebView from loading them itself, and if no
                // activity resolves the intent the link is dropped without notice.
                if (!url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    isOverride = true;
                } else {
                    isOverride = super.shouldOverrideUrlLoading(view, url);
                }
                return isOverride;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {

                // On any certificate error the load is cancelled rather than continued.
                handler.cancel();
            }
        });
    }

    /**
     * Methods exposed to the page; WebView calls them on a background thread, not the UI thread.
     */
    private class JsBridge {

        @JavascriptInterface
        public void enterRoom(int idx, int platForm, int targetIdx, String sign, String roomName) {
            joinRoom(roomName);
        }

        @JavascriptInterface
        public void goBackApp() {
            // The stored balance is refreshed and the pay page is reloaded from the start, on the UI
            // thread: the bridge calls in on its own thread, where the WebView may not be used.
            refreshCash();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("https://pay.example/v/H5Pay/android_pay.html?useridx=" + UserStatus.getInstance().getUserIdx() + "&moneyType=" + rechargeType + "&installAlipay=" + installAlipay);
                }
            });
        }
    }

    /**
     * Takes the first entry of the fetched room list and labels it with roomName. Each path that
     * cannot use the list (an empty list or a failed request) adds a CustomServiceFragment with no
     * container view under the tag "custom_fragment".
     */
    private void joinRoom(final String roomName) {
        ApiClient.getInstance().request(6, 1, new ResponseCallback<RoomHomeList>() {
            @Override
            public void onSuccess(RoomHomeList data) {

                if (data.getList().size() > 0) {

                    RoomHome anchor = data.getList().get(0);
                    anchor.setRoomName(roomName);

                    // Started from a room: this screen closes, the whole list is stored in
                    // UserStatus.anchorList, and EventChangeRoom asks the open room to switch to
                    // the first entry. finish() only schedules the close, so the lines after it
                    // still run.
                    if (fromRoom) {
                        finish();
                        UserStatus.anchorList = data.getList();
                        EventChangeRoom eventChangeRoom = new EventChangeRoom(anchor);
                        EventBus.getDefault().post(eventChangeRoom);
                    } else {
                        // Otherwise the first entry's user index is used to open that user's room.
                        int userIdx = anchor.getUserIdx();
                        RoomNavigator.fetchAndOpenUserRoom(RechargeActivity.this, userIdx);
                    }
                } else {
                    CustomServiceFragment customServiceFragment = new CustomServiceFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(customServiceFragment, "custom_fragment");
                    // commitAllowingStateLoss lets the commit go through even if the callback
                    // arrives after the activity state was saved, where commit() would throw.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }

            @Override
            public void onFailure(String msg) {
                CustomServiceFragment customServiceFragment = new CustomServiceFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(customServiceFragment, "custom_fragment");
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Runs only when user info is present. The response body is parsed as a long and stored as the
     * user's cash; a body that is not a number makes Long.valueOf throw NumberFormatException. A
     * failed request leaves the stored cash as it was.
     */
    private void refreshCash() {
        UserInfo info = UserStatus.getInstance().userInfo;
        if (info != null) {
            ApiClient.getInstance().request(info.getIdx(), info.getUserName(), info.getPassword(), new ResponseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    updateCash(data);
                }

                private void updateCash(String data) {
                    long cash = Long.valueOf(data);
                    UserStatus.getInstance().setCash(cash);
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.add(0, R.id.menu_recharge, 0, getString(R.string.contact_service));
        // SHOW_AS_ACTION_ALWAYS keeps the contact-service item in the action bar instead of the
        // overflow menu.
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_recharge:
                // An empty room name is set on the first room entry when joinRoom succeeds.
                joinRoom("");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
