package com.tg.live.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.tg.live.Jobs;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job M66: a page in the web screen calls the app through its "android" bridge. */
@RunWith(RobolectricTestRunner.class)
public class JsInjectionJobTest {
    /** Calls the bridge's method as the WebView does: on its own thread, not the main one. */
    private static void callFromPage(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
    }

    @Test
    public void thePageSendsTheUserHomeAndClosesItself() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", "http://127.0.0.1:18080/Task/index.aspx");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        JsInjection android = (JsInjection) shadowOf((android.webkit.WebView) page.getChildAt(0)).getJavascriptInterface("android");

        ShadowActivity shadow = shadowOf(activity);
        callFromPage(() -> android.goHome("home"));
        Jobs.waitFor("the home screen", () -> shadow.peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        callFromPage(android::closeOrder);
        Jobs.waitFor("the page to close", activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
