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
import com.tg.live.util.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** Job I51: the recharge screen opens the pay page, and a pay call from it charges nothing here; a game's top-up opens the room pay page. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    @Test
    public void opensThePayPageAndLeavesTheCoinsUnpaid() throws Exception {
        long coins = AppHolder.getInstance().getCash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("recharge_count", true);
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();

        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        android.webkit.WebView view = (android.webkit.WebView) page.getChildAt(0);
        assertEquals(ApiUrls.payHost + ApiUrls.androidPayPath + "?useridx=" + AppHolder.getInstance().getUserIdx() + "&moneyType=2",
                shadowOf(view).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.ac_recharge), activity.getTitle().toString());

        String order = "{\"code\":true,\"prepayId\":\"wx1\",\"appId\":\"a\",\"originalId\":\"gh_1\"}";
        JsInjection android = (JsInjection) shadowOf(view).getJavascriptInterface("android");
        Thread bridge = new Thread(() -> android.onPay(2, Base64.encodeToString(order.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        bridge.start();
        bridge.join();
        Jobs.waitFor("the pay answer", () -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.register_weixin_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
        assertEquals(coins, AppHolder.getInstance().getCash());

        // the page's game top-up opens the room pay page on the pay host
        Thread game = new Thread(() -> android.openMiaoGame("game://pay?price=6"));
        game.start();
        game.join();
        Jobs.waitFor("the game's pay page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        String pay = shadowOf(activity).getNextStartedActivity().getStringExtra("web_url");
        assertTrue(pay, pay.startsWith(ApiUrls.payHost + ApiUrls.preparePath + "?useridx="));
    }
}
