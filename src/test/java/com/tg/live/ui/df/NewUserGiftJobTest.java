package com.tg.live.ui.df;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.Gift;
import com.tg.live.manager.GiftManager2;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.UserConfigManager;
import com.tg.live.third.login.LoginInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** Job J56: the new user's gift list loads (each gift marked as a new-user gift), and the gift bag shows once per user. */
@RunWith(RobolectricTestRunner.class)
public class NewUserGiftJobTest {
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
    public void newUserGiftsLoadAndTheBagShowsOnce() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        GiftManager2.getInstance().loadAll();
        Jobs.waitFor("the new user's gifts", () -> GiftManager2.getInstance().hasGiftList());
        assertEquals("[1, 2]", GiftManager2.getInstance().getGiftList().stream().map(Gift::getGiftId)
                .collect(Collectors.toList()).toString()); // the seed's gifts of at most 10 coins
        assertTrue(GiftManager2.getInstance().getGiftList().stream().allMatch(g -> g.isNewLuck));

        Jobs.waitFor("the new user's gift bag notice", UserConfigManager.getInstance()::isNeedShowNewDF);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewHandGiftBagDf bag = new NewHandGiftBagDf();
        AtomicBoolean closed = new AtomicBoolean();
        bag.addDismissListener(() -> closed.set(true));
        bag.showSafely(activity.getSupportFragmentManager());
        Jobs.waitFor("the gift bag", () -> bag.getView() != null);
        assertFalse(UserConfigManager.getInstance().isNeedShowNewDF());

        bag.getView().findViewById(R.id.goOpenBag).performClick();
        Jobs.waitFor("the bag to close", closed::get);
    }
}
