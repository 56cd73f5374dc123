package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.base.JsInjection;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.util.ApiUrls;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** Job I52: a page's "buy a crown" opens the VIP page on the server's host, whose pay call buys nothing here. */
@RunWith(RobolectricTestRunner.class)
public class VipPageJobTest {
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JsInjection bridgeOf(Intent intent) {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (JsInjection) shadowOf((android.webkit.WebView) page.getChildAt(0)).getJavascriptInterface("android");
    }

    private static void callFromPage(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
    }

    @Test
    public void theCrownPageOpensAndItsPayCallBuysNothing() throws Exception {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        long coins = AppHolder.getInstance().getCash();
        Intent me = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", ApiUrls.payHost + "/V/9158H5Pay/index.aspx");
        WebActivity first = Robolectric.buildActivity(WebActivity.class, me).setup().get();
        ViewGroup firstPage = (ViewGroup) ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0);
        JsInjection android = (JsInjection) shadowOf((android.webkit.WebView) firstPage.getChildAt(0)).getJavascriptInterface("android");

        ShadowActivity shadow = shadowOf(first);
        callFromPage(android::payCrown);
        Jobs.waitFor("the VIP page", () -> shadow.peekNextStartedActivity() != null);
        Intent vip = shadow.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(vip.getStringExtra("web_url").startsWith(ApiUrls.payHost + "/V/9158H5Pay/vip_v2/level.aspx?useridx="
                + AppHolder.getInstance().getUserIdx() + "&"));
        assertTrue(ApiUrls.payHost.contains("127.0.0.1:" + StubServer.DEFAULT_PORT));
        callFromPage(android::payLiang); // the pretty-number page keeps the user in its query
        Jobs.waitFor("the pretty-number page", () -> shadow.peekNextStartedActivity() != null);
        String liang = shadow.getNextStartedActivity().getStringExtra("web_url");
        assertTrue(liang, liang.startsWith(ApiUrls.payHost + "/V/9158H5Pay/buyNumber/liang.aspx?useridx=" + AppHolder.getInstance().getUserIdx() + "&"));
        assertTrue(liang, liang.endsWith("&darkmode=0"));

        String order = "{\"code\":true,\"prepayId\":\"wx2\",\"appId\":\"a\",\"originalId\":\"gh_2\"}";
        JsInjection vipBridge = bridgeOf(vip);
        callFromPage(() -> vipBridge.onPay(2, Base64.encodeToString(order.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        Jobs.waitFor("the pay answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals(first.getString(R.string.register_weixin_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(coins, AppHolder.getInstance().getCash());
        assertNull(shadow.getNextStartedActivity());
    }
}
