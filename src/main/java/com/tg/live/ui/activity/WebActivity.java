/*
 * Builds a WebView screen from intent extras and exposes it to the page as the "android" bridge
 * through JsInjection, with this activity as its DialogCallback. onPageStarted recomputes
 * pageTrusted for each new page by comparing its host with the host of the first URL. The two
 * bridge calls that navigate, goActivityPage and enterRoom, do nothing while pageTrusted is false.
 * The default EventBus delivers payment and guest events between onCreate and onDestroy.
 */
package com.tg.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.Zalveren.ChatRoom.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tg.live.base.DialogCallback;
import com.tg.live.base.JsInjection;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventPay;
import com.tg.live.manager.LoginHelper;
import com.tg.live.ui.fragment.UserDialogFragment;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.RoomNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a web page of the app. The callers name it in the extras: "web_url", "web_title",
 * "web_type" and "web_orientation".
 */
public class WebActivity extends BaseActivity implements DialogCallback {
    /**
     * Read with a default of true, so only callers that pass false hide the title bar.
     */
    private static final String EXTRA_SHOW_TITLE = "web_show_title";

    private WebView webView;
    private String homeHost;
    /**
     * Set in onCreate and by onPageStarted, and read by goActivityPage and enterRoom; volatile so
     * that each write is seen by whatever thread calls those.
     */
    private volatile boolean pageTrusted;

    public static void start(Context context, String url) {
        start(context, url, "");
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        context.startActivity(intent);
    }

    /** Pages that close themselves through the bridge are shown without the title bar. */
    public static void start(Context context, String url, boolean showTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        context.startActivity(intent);
    }

    /**
     * The open overloads only forward to start with the same arguments.
     */
    public static void open(Context context, String url) {
        start(context, url);
    }

    public static void open(Context context, String url, boolean showTitle) {
        start(context, url, showTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("web_orientation")) {
            // The default 1 is never used, since the extra is read only when present.
            setRequestedOrientation(intent.getIntExtra("web_orientation", 1));
        }
        setContentView(R.layout.activity_web);
        if (!intent.getBooleanExtra(EXTRA_SHOW_TITLE, true)) {
            findViewById(R.id.title_bar).setVisibility(View.GONE);
        }
        String title = intent.getStringExtra("web_title");
        if (title != null) {
            setTitle(title);
        }
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                pageTrusted = isHomeUrl(pageUrl);
            }
        });
        webView.addJavascriptInterface(new JsInjection(this), "android");
        String url = intent.getStringExtra("web_url");
        if (!TextUtils.isEmpty(url)) {
            // homeHost stays null when no URL is given, so isHomeUrl then returns false for every
            // page.
            homeHost = Uri.parse(url).getHost();
            // The page the app opens is trusted before its start is reported (Robolectric's WebView reports none).
            pageTrusted = true;
            webView.loadUrl(url);
        }
        // Registered last, so the event handlers below run only once webView exists.
        EventBus.getDefault().register(this);
    }

    /** A payment ended: the page shows the new state. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPay event) {
        webView.reload();
    }

    /** A guest tapped something that needs a login (the page's bridge): the login dialog, or WeChat's login. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest event) {
        if (event.getType() == 3) {
            new LoginHelper(this).loginByWechat();
        } else {
            // Every type other than 3 opens the login dialog.
            LoginDialogUtil.INSTANCE.initDialog(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; the screen closes only once the first page is
        // reached.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void goBack() {
        // Like close and closePage, this ends the screen; unlike the back key, it does not step
        // back in the page history.
        finish();
    }

    @Override
    public void goActivityPage(String url) {
        if (!pageTrusted) {
            return;
        }
        webView.loadUrl(url);
    }

    private boolean isHomeUrl(String url) {
        // Hosts compare without regard to case, so hosts that differ only in letter case match; a
        // null URL or any other host gives false.
        return homeHost != null && url != null && homeHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /** The page's user card: the user's card over the page, as the room shows it. */
    @Override
    public void showUserCard(int idx) {
        UserDialogFragment card = new UserDialogFragment();
        Bundle args = new Bundle();
        args.putInt("dialog_idx", idx);
        args.putBoolean("dialog_is_room", false);
        card.setArguments(args);
        // commitAllowingStateLoss lets the card be added even after the state is saved, at the
        // cost of losing it if the screen is restored.
        getSupportFragmentManager().beginTransaction().add(card, "dialog_user_fragment").commitAllowingStateLoss();
    }

    /** A room link of the page: its room, the anchor (screen) and the room's kind (from), as AnchorFansListFragment's page opens it. */
    @Override
    public void enterRoom(int id, int screen, int serverId, int from, String photo) {
        if (!pageTrusted) {
            return;
        }
        // screen becomes the room's user idx, and from becomes its video type.
        RoomHome room = new RoomHome();
        room.setRoomId(id);
        room.setUserIdx(screen);
        room.setServerId(serverId);
        room.setVideoType(from);
        room.setHeadImg(photo);
        RoomNavigator.openRoomActivity(this, room);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before destroy keeps a late EventPay from calling reload on a destroyed
        // WebView.
        EventBus.getDefault().unregister(this);
        webView.destroy();
        super.onDestroy();
    }
}
