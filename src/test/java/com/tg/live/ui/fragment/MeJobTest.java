package com.tg.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.SettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Job H47: the me tab shows the logged-in user's nick and id and opens the settings. */
@RunWith(RobolectricTestRunner.class)
public class MeJobTest {
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void meTabShowsTheUserAndOpensSettings() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        home.findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MeFragment me = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = (MeFragment) f;
            }
        }
        TextView nick = me.getView().findViewById(R.id.user_nick);
        TextView idx = me.getView().findViewById(R.id.user_idx);
        assertEquals(AppHolder.getInstance().getUserInfo().getNick(), nick.getText().toString());
        assertEquals(String.valueOf(AppHolder.getInstance().getUserIdx()), idx.getText().toString());

        me.getView().findViewById(R.id.iv_setting).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        home.finish();
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
    }
}
