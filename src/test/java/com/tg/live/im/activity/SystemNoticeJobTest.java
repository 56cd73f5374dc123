/*
 * Checks the message centre's screens and two of the Me tab's screens against data fed in the way
 * the app would receive it. Notices and fans enter through RoomManager.onChatNotice as JSON.
 * Ratings, payouts, suggestions and follows go to the stub server, which starts once for the
 * class, through RxHttp, BaseSocket or LiveApi. Most tests log in through LoginHelper, build
 * HomeActivity and open the target screen from the intent that a tap on its row records, using
 * fromMessageCentre or fromMeTab. Lists are read with shows() after a forced measure and layout,
 * since a RecyclerView only creates its row views when it is laid out.
 */
package com.tg.live.im.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.im.entity.ChatListInfo;
import com.tg.live.im.entity.PayDetail;
import com.tg.live.im.fragment.MessageFragment;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.RoomManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.activity.HomeActivity;
import com.zalveren.album.BaseRecyclerAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rxhttp.wrapper.param.RxHttp;
import stubserver.StubServer;

/**
 * A system notice pushed on the room socket (130009) is kept and listed in the system notices, one
 * arriving while they are open on top, with its title;
 * the ratings of an anchor's calls are listed on my evaluations, the anchors a user gave coins to on the
 * pay detail, both opened from the Me tab's rows. A suggestion goes to customer service, opened from the message centre, and
 * its reply shows in that chat, and another account logging in after finds those rows too; a new fan is noticed in
 * the message centre's fans.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeJobTest {
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * The text must match a TextView's whole text, not part of it; visibility is not checked, so a
     * hidden view holding the text also counts.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pushedNoticeIsListed() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        // The notice reaches RoomManager before any notices screen exists, so the list can only
        // show it if it was kept.
        RoomManager.getInstance().onChatNotice("{\"Type\":1,\"jumpType\":0,\"systemName\":\"System\","
                + "\"content\":\"Maintenance tonight\",\"time\":\"2026-12-16 01:00:00\"}");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // fromMessageCentre taps the system notices row on the home screen and returns the intent
        // that tap started, with whatever extras the app puts there.
        Intent open = fromMessageCentre(home.get(), MessageFragment.TYPE_SYSTEM_NOTICE);
        ActivityController<SystemNoticeActivity> screen = Robolectric.buildActivity(SystemNoticeActivity.class, open).setup();
        RecyclerView list = screen.get().findViewById(R.id.notice_recycle);
        // Measure and layout are repeated on every poll because the adapter may receive its data
        // after the first pass, and rows that have not been laid out have no views for shows() to
        // find.
        Jobs.waitFor("the notice in the list", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return shows(list, "Maintenance tonight");
        });
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
        home.get().finish();
        home.close();
    }

    @Test
    public void aTitledNoticeAfterAnUntitledOneShowsItsTitle() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        RoomManager.getInstance().onChatNotice("{\"Type\":2,\"jumpType\":0,\"content\":\"Untitled\",\"time\":\"2026-12-16 01:00:00\"}");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<SystemNoticeActivity> screen = Robolectric.buildActivity(SystemNoticeActivity.class,
                fromMessageCentre(home.get(), MessageFragment.TYPE_SYSTEM_NOTICE)).setup();
        RecyclerView list = screen.get().findViewById(R.id.notice_recycle);
        Jobs.waitFor("the untitled notice", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return shows(list, "Untitled");
        });
        // a titled notice arrives while the list is open: the newest, it takes the top row
        RoomManager.getInstance().onChatNotice("{\"Type\":2,\"jumpType\":0,\"title\":\"Event\",\"content\":\"Titled\",\"time\":\"2026-12-16 02:00:00\"}");
        Jobs.waitFor("the titled notice", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return shows(list, "Titled");
        });
        // The last poll laid the list out, so position 0, the newest notice, has a view holder;
        // isShown also requires the view and all its ancestors to be visible.
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        org.junit.Assert.assertEquals("Event", title.getText().toString());
        org.junit.Assert.assertTrue(title.isShown());
        screen.close();
        home.get().finish();
        home.close();
    }

    @Test
    public void ratingsOfMyCallsAreListed() {
        // demo (the seed's 10004) rates a call with Anchor 2 (10002) on demo's phone
        AtomicReference<Object> saved = new AtomicReference<>();
        // The rating is posted directly to the server as 10004 rating 10002; both subscribe
        // handlers set saved, so the wait ends on success or error alike.
        RxHttp.postForm("/OnetoOne/SaveOnetoOneEvaluationInfo_V2").setDomainToMainIfAbsent().add("fromeuseridx", 10004).add("touseridx", 10002)
                .add("feel", 1).add("tags", "[4]").asResponse(String.class).subscribe(saved::set, saved::set);
        Jobs.waitFor("the rating saved", () -> saved.get() != null);
        new LoginHelper(null).login2(new LoginInfo(0, "anchor2", "123456"));
        // Waiting for exactly 10002, not just any nonzero index, makes sure the login seen is
        // anchor2's and not an earlier session's.
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() == 10002);

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The Me tab rows are addressed by position, 7 here and 6 for the pay detail, so
        // reordering those rows sends the tests to other screens.
        ActivityController<MyEvaluateActivity> screen = Robolectric.buildActivity(MyEvaluateActivity.class, fromMeTab(home.get(), 7)).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycler_view);
        // the first page's load, then the list shown (not the empty view)
        Jobs.waitFor("the rating loaded", () -> list.getAdapter().getItemCount() > 0);
        // The adapter having rows is not enough: the list itself must be visible, not hidden in
        // favour of an empty view.
        org.junit.Assert.assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        org.junit.Assert.assertTrue(shows(list, "Demo") && shows(list, "Friendly"));
        screen.close();
        home.get().finish();
        home.close();
    }

    @Test
    public void coinsGivenAreListed() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() == 10004);
        // Sends gift 2 to 10002 with a count of 1 over the room socket.
        BaseSocket.getInstance().sendGift(2, 10002, 1); // a Kiss to Anchor 2
        AtomicReference<List<PayDetail>> paid = new AtomicReference<>();
        // The payout may be recorded on the server after a delay, so the query is sent again on
        // each poll until a non-empty list comes back; errors are ignored, so a failed request
        // just leads to the next try.
        Jobs.waitFor("the coins paid", () -> {
            RxHttp.postForm("/PayoutDetail/GetUserPayout").setDomainToMainIfAbsent().add("useridx", 10004).add("pagesize", 10).add("page", 1)
                    .asResponseList(PayDetail.class).subscribe(paid::set, e -> { });
            return paid.get() != null && !paid.get().isEmpty();
        });

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<PayDetailActivity> screen = Robolectric.buildActivity(PayDetailActivity.class, fromMeTab(home.get(), 6)).setup();
        RecyclerView rows = screen.get().findViewById(R.id.recycler_view);
        Jobs.waitFor("the anchor listed", () -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 800);
            return rows.getVisibility() == View.VISIBLE && shows(rows, "Anchor 2");
        });
        screen.close();
        home.get().finish();
        home.close();
    }

    @Test
    public void aSuggestionReachesCustomerService() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Intent open = fromMessageCentre(home.get(), MessageFragment.TYPE_REPLY);
        ReplyMessageActivity service = Robolectric.buildActivity(ReplyMessageActivity.class, open).setup().get();
        ((EditText) service.findViewById(R.id.et_message)).setText("Thanks,greatapp!");
        service.findViewById(R.id.bt_send).performClick();
        // The stub server records suggestions by account name, and the wait lasts until the sent
        // text is recorded there.
        Jobs.waitFor("the suggestion at the service", () -> server.suggestions("demo").contains("Thanks,greatapp!"));
        // the service's reply, on the message centre's row, shows in the chat that row opens
        String reply = "Thank you, we have received: Thanks,greatapp!";
        // Finishing the service screen leaves the home screen, whose message centre row must then
        // show the service's reply.
        service.finish();
        RecyclerView centre = home.get().getSupportFragmentManager().findFragmentByTag("MessageFragment").getView().findViewById(R.id.recycleView);
        Jobs.waitFor("the reply on the row", () -> {
            centre.measure(0, 0);
            centre.layout(0, 0, 480, 3000);
            return shows(centre, reply);
        });
        // A second service screen, opened from the same row, must show the reply inside the chat
        // as well.
        RecyclerView chat = Robolectric.buildActivity(ReplyMessageActivity.class, fromMessageCentre(home.get(), MessageFragment.TYPE_REPLY))
                .setup().get().findViewById(R.id.rv_message);
        chat.measure(0, 0);
        chat.layout(0, 0, 480, 800);
        org.junit.Assert.assertTrue(shows(chat, reply));
        home.get().finish();
        home.close();

        // Host 1, logging in on the phone after demo, finds the system notices, the feedback chat and the
        // service row too, without demo's reply
        new LoginHelper(null).login2(new LoginInfo(0, "host1", "123456"));
        // host1 logs in on the same app after demo; waiting for 10005 makes sure the rows below
        // belong to that session.
        Jobs.waitFor("Host 1's login", () -> AppHolder.getInstance().getUserIdx() == 10005);
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup();
        second.get().findViewById(R.id.rl_msg).performClick();
        RecyclerView rows = second.get().getSupportFragmentManager().findFragmentByTag("MessageFragment").getView().findViewById(R.id.recycleView);
        Jobs.waitFor("Host 1's rows", () -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 3000);
            return shows(rows, second.get().getString(R.string.sys_message))
                    && shows(rows, second.get().getString(R.string.complaint_and_advice)) && shows(rows, "联系客服");
        });
        // Only rows bound within the 3000-pixel layout from the last poll are searched, so the
        // reply could only be missed by this check if it sat below that height.
        org.junit.Assert.assertFalse(shows(rows, reply));
        second.get().finish();
        second.close();
    }

    @Test
    public void aNewFanIsNoticed() {
        // Anchor 3 (10003) follows demo (10004), who is away; demo logs in later
        new LoginHelper(null).login2(new LoginInfo(0, "anchor3", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() == 10003);
        AtomicReference<Object> followed = new AtomicReference<>();
        // The follow is sent as anchor3 toward 10004; both subscribe handlers set followed, so the
        // wait ends once the request finishes either way.
        com.tg.live.net.LiveApi.followUserAndNotify(10004, 1, false).subscribe(followed::set, followed::set);
        Jobs.waitFor("the follow", () -> followed.get() != null);
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() == 10004);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // notices before the home screen wait 2 s
        ActivityController<FanFocusMessageActivity> screen = Robolectric.buildActivity(FanFocusMessageActivity.class,
                fromMessageCentre(home.get(), MessageFragment.TYPE_FAN_FOCUS)).setup();
        RecyclerView list = screen.get().findViewById(R.id.notice_recycle);
        Jobs.waitFor("the fan listed", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return shows(list, "Anchor 3");
        });
        screen.close();
        home.get().finish();
        home.close();
    }

    @Test
    public void fansPagedInAreListedOnceAfterAReturn() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() == 10004);
        for (int i = 1; i <= 25; i++) { // 25 new fans: a first page of 20, a second of 5
            // Each fan gets its own nickname, which the key check below uses, so a fan listed
            // twice shows up as a repeated key.
            RoomManager.getInstance().onChatNotice("{\"Type\":9,\"userIdx\":" + (20000 + i) + ",\"nickname\":\"Fan " + i
                    + "\",\"level\":1,\"sex\":\"1\",\"date\":\"2026-12-16 01:00:00\"}");
        }
        listedOnceAfterAReturn(FanFocusMessageActivity.class, MessageFragment.TYPE_FAN_FOCUS,
                row -> ((com.tg.live.entity.MeFollow) row).getNickname());
    }

    @Test
    public void rewardsPagedInAreListedOnceAfterAReturn() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() == 10004);
        for (int i = 1; i <= 25; i++) { // 25 reward notices: a first page of 20, a second of 5
            // The titles are distinct, so each reward's title can serve as its key in the check
            // for repeated rows.
            RoomManager.getInstance().onChatNotice("{\"Type\":7,\"jumpType\":0,\"title\":\"Reward " + i
                    + "\",\"content\":\"A gift for you\",\"time\":\"2026-12-16 01:00:00\"}");
        }
        listedOnceAfterAReturn(RewardNoticeActivity.class, MessageFragment.TYPE_REWARD,
                row -> ((com.tg.live.im.entity.RewardNotice) row).getTitle());
    }

    /**
     * The message centre's screen of that kind: the list's first page, a swipe up at its bottom for the next, then the
     * user leaves the screen and comes back: its list loads again, each row once (by its key).
     */
    private static void listedOnceAfterAReturn(Class<? extends android.app.Activity> type, int kind, java.util.function.Function<Object, String> key) {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<? extends android.app.Activity> screen = Robolectric.buildActivity(type, fromMessageCentre(home.get(), kind)).setup();
        RecyclerView list = screen.get().findViewById(R.id.notice_recycle);
        List<?> rows = ((BaseRecyclerAdapter) list.getAdapter()).getData();
        // At least 20 rows, the first page size given in the callers' comments, must be there
        // before the swipe that asks for the next page.
        Jobs.waitFor("the first page", () -> rows.size() >= 20);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The second layout after scrolling puts the last row on screen, so the swipe starts at
        // the bottom of the list.
        list.scrollToPosition(rows.size() - 1);
        list.layout(0, 0, 480, 800);
        long t = android.os.SystemClock.uptimeMillis();
        // The events go straight to the list, not through the window: a drag from y 700 up to 300
        // over 200 ms at the end of the list, which must make the screen load its next page for
        // the following wait to pass.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 240, 700, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 240, 300, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 240, 300, 0));
        Jobs.waitFor("the second page", () -> rows.size() > 20);
        // With 25 notices fed in, this is 25: a first page of 20 and a second of 5.
        int paged = rows.size();
        // Leaving and returning walks the screen through pause, stop, restart, start and resume.
        // The wait only needs the count to differ from paged, for example 20 after a clean reload
        // or 45 if the first page were appended to the 25 already there.
        screen.pause().stop().restart().start().resume();
        Jobs.waitFor("the list loaded again", () -> rows.size() != paged);
        // Set.add returns false for a key already seen, so the 45-row case above fails on the
        // first repeated nickname or title.
        java.util.Set<String> keys = new java.util.HashSet<>();
        for (Object row : rows) {
            org.junit.Assert.assertTrue(keys.add(key.apply(row)));
        }
        screen.close();
        home.get().finish();
        home.close();
    }

    /** The Me tab's row at that place, tapped on the home screen: the screen it starts. */
    private static Intent fromMeTab(HomeActivity home, int row) {
        // meRows taps the Me tab and lays its rows out in a 3000-pixel area;
        // findViewHolderForAdapterPosition returns null for a row outside that area, and the click
        // then throws.
        RecyclerView rows = Jobs.meRows(home);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // This takes the intent from the home activity's shadow and consumes it; the result is
        // null if the tap started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The message centre's row of that kind, tapped on the home screen's message tab: the screen it starts. */
    private static Intent fromMessageCentre(HomeActivity home, int type) {
        home.findViewById(R.id.rl_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.getSupportFragmentManager().findFragmentByTag("MessageFragment").getView().findViewById(R.id.recycleView);
        // A one-element array lets the lambda hand the found row out, since it can only capture
        // effectively final locals.
        View[] row = {null};
        Jobs.waitFor("the message centre's row", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 3000);
            List<?> items = ((BaseRecyclerAdapter) list.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                // The loop does not stop at a match, so if several laid-out rows have this type,
                // the last of them is tapped.
                if (items.get(i) instanceof ChatListInfo && ((ChatListInfo) items.get(i)).getType() == type
                        && list.findViewHolderForAdapterPosition(i) != null) {
                    row[0] = list.findViewHolderForAdapterPosition(i).itemView;
                }
            }
            return row[0] != null;
        });
        // The tap comes after the wait, on a row that has a view; the intent it starts is read
        // from the home activity's shadow.
        row[0].performClick();
        return shadowOf(home).getNextStartedActivity();
    }
}
