/*
 * Robolectric test that starts a WebActivity from intent extras and checks that the title, the
 * requested orientation and the loaded URL follow them, that JavaScript is on, and that close
 * finishes the activity.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.WebPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsThePageItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("web_url", "http://127.0.0.1:18080/game/urlgo.aspx?id=3");
        intent.putExtra("web_title", "Games");
        intent.putExtra("web_type", "web_ad");
        // The landscape extra is checked against getRequestedOrientation below.
        intent.putExtra("web_orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals("Games", activity.getTitle().toString());
        // The title must appear both as the activity title and in the tv_title view.
        assertEquals("Games", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        android.webkit.WebView view = WebPages.in(activity.findViewById(android.R.id.content));
        // The URL the shadow last loaded must equal the web_url extra unchanged.
        assertEquals("http://127.0.0.1:18080/game/urlgo.aspx?id=3", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());

        activity.close();
        assertTrue(activity.isFinishing());
    }
}
