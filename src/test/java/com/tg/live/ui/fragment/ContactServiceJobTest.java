package com.tg.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tg.live.Jobs;
import com.tg.live.base.JsInjection;
import com.tg.live.util.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job I53: the customer-service sheet opens the service page on the pay host, with the app's bridge, and the page closes it. */
@RunWith(RobolectricTestRunner.class)
public class ContactServiceJobTest {

    @Test
    public void opensTheServicePageAndThePageClosesIt() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactServiceDF sheet = new ContactServiceDF();
        sheet.showSafely(activity.getSupportFragmentManager());
        Jobs.waitFor("the service page", () -> sheet.getView() != null);

        android.webkit.WebView view = (android.webkit.WebView) ((ViewGroup) sheet.getView()).getChildAt(0);
        assertEquals(ApiUrls.payHost + ApiUrls.kefuIndexPath, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        JsInjection android = (JsInjection) shadowOf(view).getJavascriptInterface("android");

        Thread bridge = new Thread(android::CloseFirstChargePackage, "JavaBridge");
        bridge.start();
        bridge.join();
        Jobs.waitFor("the sheet to close", () -> !sheet.isAdded());
    }
}
