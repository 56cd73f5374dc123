package com.tg.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.crypto.StringUtils;
import com.tg.live.entity.RoomHome;
import com.tg.live.manager.LoginHelper;
import com.tg.live.net.LiveApi;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.MeFollowActivity;
import com.tg.live.util.SpUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** Following an anchor puts the anchor's live room on the follow page, whose buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class FollowJobTest {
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
    public void followedAnchorIsListed() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        AtomicReference<Object> answer = new AtomicReference<>();
        LiveApi.followUserAndNotify(10002, 1, false).subscribe(answer::set, answer::set); // the seed's "Anchor 2"
        Jobs.waitFor("the follow", () -> answer.get() != null);

        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        home.findViewById(R.id.rl_message).performClick();
        Jobs.waitFor("the followed anchor on the follow page", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof FollowFragment && f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                    return list.getAdapter().getItemCount() > 2 && shownRoom(f) != null;
                }
            }
            return false;
        });
        FollowFragment page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FollowFragment) {
                page = (FollowFragment) f;
            }
        }
        assertEquals("Anchor 2", StringUtils.formatNickname(shownRoom(page).getNickname())); // as the cards read it
        assertEquals("Anchor 2", shownNicknames(page).get(1)); // the live room's card, under the "video" heading
        // the hot recommendations under the followed rooms: the server's rooms, their cards showing the anchors
        assertTrue(shownNicknames(page).containsAll(List.of("Anchor 1", "Anchor 2", "Anchor 3")));
        home.finish();
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
    }


    @Test
    public void followTabButtonsOpenTheirScreens() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        home.findViewById(R.id.rl_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the list of the user's follows
        home.findViewById(R.id.go_my_follow).performClick();
        assertEquals(MeFollowActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // the notice's button: the system's page of the app, to allow notifications
        home.findViewById(R.id.setting).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(home.getPackageName(), details.getData().getSchemeSpecificPart());
        // the notice's close: not shown again
        home.findViewById(R.id.iv_close).performClick();
        assertTrue(SpUtil.getBoolean("first_into_follow", false));
        home.finish();
        screen.close();
    }

    /** The nicknames the page's list shows by row (null: no name on the row), each row's card made and bound by the list's adapter. */
    private static List<String> shownNicknames(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder card = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(card, i);
            android.widget.TextView name = card.itemView.findViewById(R.id.nickname);
            names.add(name == null ? null : name.getText().toString());
        }
        return names;
    }

    /** The room row under the "video" heading of the page's list (the list itself is the fragment's own). */
    private static RoomHome shownRoom(Fragment page) {
        try {
            java.lang.reflect.Field field = FollowFragment.class.getDeclaredField("items");
            field.setAccessible(true);
            List<?> items = (List<?>) field.get(page);
            return items.size() >= 2 && items.get(1) instanceof RoomHome ? (RoomHome) items.get(1) : null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
