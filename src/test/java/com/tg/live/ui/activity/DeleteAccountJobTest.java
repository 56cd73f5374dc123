/*
 * Robolectric test of deleting an account, in two phases. First anchor1 logs in and goes from the
 * home screen through settings and security to AccountLogoutActivity, whose next button leads to
 * the review fragment. Home is kept open because the server's answer shows there as an
 * AccountLoginDF dialog, and confirming it leaves a recorded LoginActivity intent and a user index
 * of 0. Then the login screen is built from that intent, a login result for demo is fed back to
 * it, and the next home's first page is read to check which rooms remain listed. dialog and
 * settingsFromMeTab look up the dialog and open settings from a live home.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.RoomHome;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.fragment.accountLogout.AccountLoginDF;
import com.tg.live.ui.fragment.accountLogout.LogoutCheckingFragment;
import com.tg.live.ui.module.home.adapter.HomeMultiTypeAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Set;
import java.util.TreeSet;

import stubserver.StubServer;

/**
 * An anchor without a phone asks to delete the account; the server's answer on the room socket sends home to the
 * login screen. The anchor's room goes with the account: the next user's home still lists the other rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountJobTest {
    /**
     * One server for the class, started and stopped by the static hooks.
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
    public void deletionAskedAndAnswered() {
        new LoginHelper(null).login2(new LoginInfo(0, "anchor1", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();

        // Unlike the helper in ClearCacheJobTest, this keeps the home screen open, because the
        // server's answer is expected on it.
        ActivityController<SettingActivity> settings = settingsFromMeTab(home);
        settings.get().findViewById(R.id.save_and_privacy).performClick();
        ActivityController<SecurityAndPrivacyActivity> security = Robolectric.buildActivity(SecurityAndPrivacyActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).setup();
        security.get().findViewById(R.id.logout).performClick();
        Intent next = shadowOf(security.get()).getNextStartedActivity();
        assertEquals(AccountLogoutActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AccountLogoutActivity> deleting = Robolectric.buildActivity(AccountLogoutActivity.class, next).setup();
        deleting.get().findViewById(R.id.btn_next).performClick();
        // The review fragment in the frame shows that the deletion request was made; the answer
        // comes later over the room socket.
        Jobs.waitFor("the review screen",
                () -> deleting.get().getSupportFragmentManager().findFragmentById(R.id.frame) instanceof LogoutCheckingFragment);

        // dialog returns null until an AccountLoginDF has a view, so this polls until the answer
        // is shown.
        Jobs.waitFor("the server's answer", () -> dialog(home) != null);
        dialog(home).getView().findViewById(R.id.btn_ok).performClick();
        Jobs.waitFor("the login screen", () -> {
            // Peeks rather than takes, so the same intent can later build the login screen.
            Intent started = shadowOf(home).peekNextStartedActivity();
            return started != null && LoginActivity.class.getName().equals(started.getComponent().getClassName());
        });
        // A user index of 0 after confirming shows the logged-in user was dropped.
        assertEquals(0, AppHolder.getInstance().getUserIdx());
        // The inner screens are closed before home, leaving the recorded login intent as the only
        // thing carried forward.
        deleting.close();
        security.close();
        settings.close();
        homeScreen.close();

        // another user logs in on that login screen: the home opens and its hot page lists the other anchors' rooms
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ((android.widget.CheckBox) loginScreen.get().findViewById(R.id.cb_agreement)).setChecked(true);
        // Opens the account login screen for a result, which the next call answers directly.
        loginScreen.get().findViewById(R.id.login_account).performClick();
        ShadowActivity login = shadowOf(loginScreen.get());
        // A success value of "1" with demo's account and password makes the login screen proceed
        // as if that screen had reported a successful login.
        login.receiveResult(login.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("success", "1").putExtra("account", "demo").putExtra("password", "123456"));
        // Home is started only after the login completes, so this polls for any recorded intent
        // and then checks its class.
        Jobs.waitFor("the home screen", () -> login.peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), login.peekNextStartedActivity().getComponent().getClassName());
        ActivityController<HomeActivity> nextHome = Robolectric.buildActivity(HomeActivity.class, login.getNextStartedActivity()).setup();
        ViewPager pager = nextHome.get().findViewById(R.id.vp_content);
        // The pager's adapter is set after setup, so the first page cannot be fetched until it
        // exists.
        Jobs.waitFor("the menu's pages", () -> pager.getAdapter() != null);
        // instantiateItem at position 0 returns the first page's fragment, whose view holds the
        // room list.
        RecyclerView hot = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recycler_view);
        Jobs.waitFor("the other anchors' rooms", () -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        Set<String> rooms = new TreeSet<>();
        for (Object item : ((HomeMultiTypeAdapter) hot.getAdapter()).getItems()) {
            if (item instanceof RoomHome) {
                rooms.add(((RoomHome) item).getRoomName());
            }
        }
        // Set equality compares contents, so the TreeSet matches Set.of. Anchor1's room must be
        // missing while the other two remain.
        assertEquals(Set.of("Room 2", "Room 3"), rooms);
        nextHome.close();
        loginScreen.close();
    }

    /**
     * Returns the first AccountLoginDF whose view exists, or null, so the caller can poll it and
     * then click its button.
     */
    private static Fragment dialog(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountLoginDF && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
    /** The settings, opened from the home screen's Me tab. */
    private static ActivityController<SettingActivity> settingsFromMeTab(HomeActivity home) {
        // The Me tab must be shown, and the looper idled, before its settings icon can be clicked.
        // The home screen stays open for the caller.
        home.findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_setting).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }
}
