/*
 * Robolectric test that logs the demo user in and starts the home screen, which loads the gift
 * lists, then checks the new user's gifts. It then opens the hot page's first card as a
 * RoomActivity and walks that room's layer fragment: first the guide, which is closed, then the
 * gift bag. UserConfigManager's flag links the steps: it must be set before the room opens and
 * cleared once the bag shows.
 */
package com.tg.live.ui.df;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.Gift;
import com.tg.live.manager.GiftManager2;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.UserConfigManager;
import com.tg.live.entity.RoomHome;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.HotPage;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.fragment.GuideDialogFragment;
import com.tg.live.ui.fragment.MainDialogFragment;
import com.tg.live.util.RoomNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** The new user's gift list loads (each gift marked as a new-user gift), and the gift bag shows once per user, in the first room the user enters. */
@RunWith(RobolectricTestRunner.class)
public class NewUserGiftJobTest {
    /**
     * One stub server shared by the class, started before and stopped after the test.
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
    public void newUserGiftsLoadAndTheBagShowsOnce() throws Exception {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        // the home screen has ConfigManager load the app's settings: the gift lists load once they are in
        Robolectric.buildActivity(HomeActivity.class).setup();
        Jobs.waitFor("the new user's gifts", () -> GiftManager2.getInstance().hasGiftList());
        // The ids are joined through List.toString, so order counts: a list of [2, 1] fails.
        assertEquals("[1, 2]", GiftManager2.getInstance().getGiftList().stream().map(Gift::getGiftId)
                .collect(Collectors.toList()).toString()); // the seed's gifts of at most 10 coins
        // Every gift in the list must carry the isNewLuck mark.
        assertTrue(GiftManager2.getInstance().getGiftList().stream().allMatch(g -> g.isNewLuck));

        // the account's first login brings the gift bag (10025); the room the user opens shows it
        Jobs.waitFor("the new user's gift bag notice", UserConfigManager.getInstance()::isNeedShowNewDF);
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        // Taps the first card, then builds the room from the intent the home screen started.
        HotPage.tapCard(homeScreen.get(), 0);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, shadowOf(homeScreen.get()).getNextStartedActivity()).setup().get();
        // The layer is the first child of the MainDialogFragment found by its simple class name as
        // tag.
        Fragment layer = room.getSupportFragmentManager().findFragmentByTag(MainDialogFragment.class.getSimpleName())
                .getChildFragmentManager().getFragments().get(0);
        // the first room's guide comes first; a tap on it closes it
        Fragment[] guide = new Fragment[1];
        // Stores the first GuideDialogFragment that has a view.
        Jobs.waitFor("the room's guide", () -> (guide[0] = layer.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GuideDialogFragment && f.getView() != null).findFirst().orElse(null)) != null);
        guide[0].getView().performClick();
        NewHandGiftBagDf[] bag = new NewHandGiftBagDf[1];
        Jobs.waitFor("the gift bag in the room", () -> {
            // Each poll scans all child fragments, and a later match overwrites an earlier one.
            for (Fragment f : layer.getChildFragmentManager().getFragments()) {
                if (f instanceof NewHandGiftBagDf && f.getView() != null) bag[0] = (NewHandGiftBagDf) f;
            }
            return bag[0] != null;
        });
        // The flag is cleared once the bag shows, which keeps the bag to one showing per user.
        assertFalse(UserConfigManager.getInstance().isNeedShowNewDF());

        bag[0].getView().findViewById(R.id.goOpenBag).performClick();
        // The wait ends once the bag is no longer added.
        Jobs.waitFor("the bag to close", () -> !bag[0].isAdded());
        BaseSocket.getInstance().exitRoom();
        homeScreen.get().finish();
        homeScreen.close();
    }
}
