/*
 * Logs the demo account in against a stub server, opens the home screen and walks to the voice
 * lobby, whose pager must take two titled pages from the voice menu. Clicking the second tab must
 * turn the pager and give that tab's text the pick colour. A room row of the first page's list
 * must start VoiceActivity. With the mobile network info removed from the shadowed connectivity
 * service, the same tap must start nothing and show a toast instead.
 */
package com.tg.live.ui.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.tabs.TabLayout;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.fragment.FoundFragment;
import com.tg.live.ui.module.voice.activity.VoiceActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The voice lobby's pages come from the voice menu, each chosen on its tab; a room of its list opens the voice room, or with no network says so. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLobbyJobTest {
    /**
     * One server is shared by the whole class; it is static so the class-level start and stop
     * hooks can reach it.
     */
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
    public void lobbyListsTheVoiceRoomsAndOpensOne() {
        // Login completes asynchronously, so the next step polls until the app holder has a
        // nonzero user idx rather than assuming it is done.
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        // setup() drives the activity through create, start and resume, so its views and fragments
        // exist before any lookup.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        home.findViewById(R.id.rl_follow).performClick();
        Fragment found = null;
        // Keeps the last FoundFragment among the activity's fragments; a fragment of any other
        // type leaves the current pick unchanged.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            found = f instanceof FoundFragment ? f : found;
        }
        // The lobby is taken as the first child of the found page, and the assert below pins its
        // class.
        Fragment lobby = found.getChildFragmentManager().getFragments().get(0);
        assertEquals(HomeVoiceFragment.class, lobby.getClass());
        ViewPager pager = lobby.getView().findViewById(R.id.view_pager);
        // The pages arrive after the view exists, so the adapter is polled until it reports
        // exactly two.
        Jobs.waitFor("the voice menu's pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        PagerAdapter pages = pager.getAdapter();
        assertEquals("Party", pages.getPageTitle(0));
        assertEquals("Chat", pages.getPageTitle(1));
        // the second menu, chosen on its tab: the pager turns to it and its title is the picked one
        TabLayout tabs = lobby.getView().findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Draining the main looper lets the work posted by the tab selection run before the
        // current item and the colour are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        TextView second = tabs.getTabAt(1).getCustomView().findViewById(android.R.id.text1);
        assertEquals("Chat", second.getText().toString());
        assertEquals(home.getResources().getColor(R.color.pick_text_color), second.getCurrentTextColor());

        Fragment party = (Fragment) pages.instantiateItem(pager, 0);
        RecyclerView list = party.getView().findViewById(R.id.content_list);
        // The rooms load asynchronously; the wait ends only when exactly one room is listed.
        Jobs.waitFor("the voice rooms", () -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out at 1080 by 1920 attaches the bound rows as children;
        // getChildAt(0) needs a row attached.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Voice 1", ((TextView) row.findViewById(R.id.room_name)).getText().toString());
        // Clears starts recorded earlier so the next read sees only the intent from this tap.
        shadowOf(home).clearNextStartedActivities();
        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VoiceActivity.class.getName(), next.getComponent().getClassName());
        // on a phone without a mobile radio, its Wi-Fi off, the tap tells the user and opens nothing
        shadowOf(home.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The earlier intent was already consumed, so null here means this second tap started
        // nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        // Finishing and then closing the controller tears the activity down.
        home.finish();
        screen.close();
    }
}
