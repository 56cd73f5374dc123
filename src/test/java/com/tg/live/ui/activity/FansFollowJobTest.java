/*
 * Checks that the Me tab's follow count and fan count each open a list holding the single user
 * tied to "demo" by the follows set up on the stub server. The follow helper logs an account in,
 * waits until that account's user index is current, sends one follow, and waits for any answer.
 * The two calls run in order, so "demo" is the account still logged in when the home screen opens.
 * Rows are read by forcing the list through a layout pass. The fan's user index is read from the
 * activity's private list by reflection.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.MeFollow;
import com.tg.live.manager.LoginHelper;
import com.tg.live.net.LiveApi;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.fragment.MeFollowFragment;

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

/** The users one follows and one's fans are listed by their nicks, from the server's follows. */
@RunWith(RobolectricTestRunner.class)
public class FansFollowJobTest {
    /**
     * One stub server is shared by the class: it is started once before the tests and stopped once
     * after them.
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
    public void followsAndFansAreListed() {
        follow("anchor1", 10004, 10001); // "Anchor 1" follows "Demo"
        follow("demo", 10002, 10004);    // "Demo" follows "Anchor 2"

        // from the home screen's Me tab, the follow count, then the fan count
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Idling the main looper runs the work queued by the tab switch before the follow count is
        // looked up.
        home.get().findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.get().findViewById(R.id.tv_attention).performClick();
        // Robolectric only records started activities, so the follow screen is built from the
        // intent the home screen recorded, with that intent's extras.
        ActivityController<MeFollowActivity> follows = Robolectric.buildActivity(MeFollowActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        // Passes only once a MeFollowFragment has its view and its adapter holds exactly one row
        // showing "Anchor 2". While no such fragment exists, false keeps the wait going.
        Jobs.waitFor("the follow list", () -> {
            for (Fragment f : follows.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof MeFollowFragment && f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.follow_collect_recyclerView);
                    return list.getAdapter().getItemCount() == 1 && "Anchor 2".equals(shownNick(list));
                }
            }
            return false;
        });
        follows.close();

        shadowOf(Looper.getMainLooper()).idle(); // the header's taps are debounced
        home.get().findViewById(R.id.tv_fans).performClick();
        ActivityController<MeFansActivity> fans = Robolectric.buildActivity(MeFansActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        RecyclerView list = fans.get().findViewById(R.id.fans_recyclerView);
        Jobs.waitFor("the fan list", () -> list.getAdapter().getItemCount() == 1);
        // The private "fans" list is read by reflection, with an unchecked cast. Its only entry
        // must be 10001, the index the "anchor1" login waited for.
        assertEquals(10001, ((List<MeFollow>) field(MeFansActivity.class, fans.get(), "fans")).get(0).getUserIdx());
        assertEquals("Anchor 1", shownNick(list));
        fans.close();
        home.get().finish();
        home.close();
    }

    /** The nick the list's first row shows. */
    private static String shownNick(RecyclerView list) {
        // A RecyclerView creates no child views until it is laid out. Measuring and laying it out
        // at exactly 1080x2000 binds the first row, and without this getChildCount stays 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Gives null when no row was laid out, so the callers' equality checks fail instead of
        // throwing.
        return list.getChildCount() == 0 ? null : ((TextView) list.getChildAt(0).findViewById(R.id.user_nick)).getText().toString();
    }

    /**
     * The account argument is logged in and becomes the follower. The index argument is the user
     * index that login must produce, and the other int is the user being followed.
     */
    private static void follow(String account, int to, int idx) {
        new LoginHelper(null).login2(new LoginInfo(0, account, "123456"));
        // Waits for that exact index, not just a non-zero one, because an earlier login in the
        // same test already leaves a non-zero index.
        Jobs.waitFor("the login of " + account, () -> AppHolder.getInstance().getUserIdx() == idx);
        AtomicReference<Object> answer = new AtomicReference<>();
        // Both a result and an error are stored, so the wait ends either way. The follow's outcome
        // is only judged later through the lists.
        LiveApi.followUserAndNotify(to, 1, false).subscribe(answer::set, answer::set);
        Jobs.waitFor("the follow", () -> answer.get() != null);
    }

    /**
     * getDeclaredField looks only at the given class, not its superclasses. Any reflection failure
     * becomes an AssertionError carrying the cause, so the test fails with it.
     */
    private static Object field(Class<?> type, Object owner, String name) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
