package com.tg.live.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.activity.WeiBoShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job M64: the share sheet hands a page to the share platforms; none is installed here, so WeChat
 * asks for its app and Weibo's share screen gets the page and finds no Weibo to register with.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void aPageGoesToTheSharePlatforms() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String page = "http://127.0.0.1:18080/Share/Index?anchoridx=10001";

        ShareDialog sheet = new ShareDialog(host, null, 2, "My room", page, null, null, 0);
        sheet.show();
        sheet.findViewById(R.id.share_weixin).performClick();
        assertEquals(host.getString(R.string.share_weixin_notice), ShadowToast.getTextOfLatestToast());

        sheet = new ShareDialog(host, null, 2, "My room", page, null, null, 0);
        sheet.show();
        sheet.findViewById(R.id.share_weibo).performClick();
        Intent weibo = shadowOf(host).getNextStartedActivity();
        assertEquals(WeiBoShareActivity.class.getName(), weibo.getComponent().getClassName());
        assertEquals(page, weibo.getStringExtra("share_url"));
        assertEquals("My room", weibo.getStringExtra("share_room_title"));

        WeiBoShareActivity share = Robolectric.buildActivity(WeiBoShareActivity.class, weibo).setup().get();
        assertTrue(share.isFinishing());
        assertEquals(host.getString(R.string.register_weibo_fail), ShadowToast.getTextOfLatestToast());
    }
}
