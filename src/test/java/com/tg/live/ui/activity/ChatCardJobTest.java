/*
 * Robolectric tests for the chat-card screens, run against a local stub server that is started
 * once for the class. Each test logs a stub user in, waits for AppHolder to hold a nonzero user
 * index and asks the server for the new-user card through RxHttp. It then builds HomeActivity and
 * reaches MyCardActivity through fromMeTab, which returns the intent recorded when the Me tab's
 * row is clicked. The first test reads the listed card and the new-card flag in SpUtil. The second
 * records a spend on the server and follows Details to OutCardActivity.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.util.SpUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.RecordRoutes;
import stubserver.StubServer;

import rxhttp.wrapper.param.RxHttp;

/**
 * The chat card the server gave the user is listed on the cards screen (the Me tab's row), which marks the cards seen;
 * its cost detail, Details in the screen's bar, lists the cards spent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCardJobTest {
    /**
     * One server shared by both tests; it is static so the class-level start and stop methods can
     * reach it.
     */
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        // Runs once before either test, on the same fixed port that every test class here uses.
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        // Stopping after the last test frees the port for the next class, which starts its own
        // server on it.
        server.stop();
    }

    @Test
    public void givenCardIsListed() {
        // The login finishes later, so the next line polls until AppHolder holds a user index.
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        // Both the success and the error callbacks set this reference, so the wait ends on either
        // outcome. The answer's content is never checked.
        AtomicReference<Object> answer = new AtomicReference<>();
        // the new user's card, as LoginHelper asks for it
        RxHttp.postForm("/ChatCard/ChatCard_NewUserSendChatCard").setDomainToMainIfAbsent().add("useridx", AppHolder.getInstance().getUserIdx())
                .asResponse(String.class).subscribe(answer::set, answer::set);
        Jobs.waitFor("the card given", () -> answer.get() != null);
        // Sets the flag to true so that the later assertion can only pass if the cards screen
        // writes false. That assertion reads with a default of true, so a missing key also fails.
        SpUtil.putBoolean("has_new_chatcard", true);

        // setup() carries the home screen through create, start and resume, so the Me tab's rows
        // exist before fromMeTab clicks one.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<MyCardActivity> screen = Robolectric.buildActivity(MyCardActivity.class, fromMeTab(home.get())).setup();
        MyCardActivity cards = screen.get();
        RecyclerView list = cards.findViewById(R.id.rvList);
        // The list loads from the server, so this polls until it holds exactly one card and is
        // visible.
        Jobs.waitFor("the card listed", () -> list.getAdapter().getItemCount() == 1 && list.getVisibility() == View.VISIBLE);
        // The row is created and bound directly through the adapter, so its text can be read
        // without a layout pass.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertTrue(((TextView) row.itemView.findViewById(R.id.tv_card_time)).getText().toString().startsWith("3")); // the card's 3 minutes
        assertFalse(SpUtil.getBoolean("has_new_chatcard", true));
        // Closes the screens and finishes home, so no activity from this test is left running when
        // the other test starts.
        screen.close();
        home.get().finish();
        home.close();
    }

    @Test
    public void spentCardIsInTheCostDetail() {
        new LoginHelper(null).login2(new LoginInfo(0, "rider", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        AtomicReference<Object> answer = new AtomicReference<>();
        RxHttp.postForm("/ChatCard/ChatCard_NewUserSendChatCard").setDomainToMainIfAbsent().add("useridx", AppHolder.getInstance().getUserIdx())
                .asResponse(String.class).subscribe(answer::set, answer::set);
        Jobs.waitFor("the card given", () -> answer.get() != null);
        // Records on the server that rider spent a card with anchor1, so the cost detail has
        // exactly one entry to list.
        assertTrue(RecordRoutes.spendChatCard(server, "rider", "anchor1"));

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<MyCardActivity> screen = Robolectric.buildActivity(MyCardActivity.class, fromMeTab(home.get())).setup();
        // the screen's one bar: its title, its back arrow and Details, which is tapped
        ArrayList<View> bar = new ArrayList<>();
        // The title is found by its text and appended first. The up arrow is found by its content
        // description and appended second, so bar.get(1) is the arrow.
        screen.get().findViewById(R.id.action_bar).findViewsWithText(bar, "我的卡券", View.FIND_VIEWS_WITH_TEXT);
        screen.get().findViewById(R.id.action_bar).findViewsWithText(bar,
                screen.get().getString(R.string.abc_action_bar_up_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(2, bar.size());
        // Robolectric only records the started activity, so the test builds OutCardActivity itself
        // from the recorded intent.
        screen.get().findViewById(R.id.card_cost_detail).performClick();
        Intent detail = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(OutCardActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<OutCardActivity> spent = Robolectric.buildActivity(OutCardActivity.class, detail).setup();
        RecyclerView list = spent.get().findViewById(R.id.recycler_view);
        Jobs.waitFor("the spent card listed", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        // A measure with 0, 0 is unspecified, and the layout then sizes the list to 480 by 800.
        // Without that pass the list has no child views, and getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("10001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_anchor)).getText().toString()); // Anchor 1
        spent.close();
        // Tapping the up arrow should finish the cards screen, which the next assertion checks.
        bar.get(1).performClick();
        assertTrue(screen.get().isFinishing());
        screen.close();
        home.get().finish();
        home.close();
    }

    /** The Me tab's chat-card row, tapped on the home screen: the screen it starts. */
    private static Intent fromMeTab(HomeActivity home) {
        // The row at adapter position 5 must already have a view holder; otherwise
        // findViewHolderForAdapterPosition returns null and the click throws.
        RecyclerView rows = Jobs.meRows(home);
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Returns the recorded intent without launching anything; the callers build MyCardActivity
        // from it.
        return shadowOf(home).getNextStartedActivity();
    }
}
