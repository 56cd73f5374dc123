package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.WebPages;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.RoomManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.df.BoxDF;
import com.tg.live.ui.df.BoxRecordDF;
import com.tg.live.ui.df.LucklyBoxDF;
import com.tg.live.ui.df.MoreFunctionDF;
import com.tg.live.ui.df.OpenFansGroupDialog;
import com.tg.live.ui.df.WebBottomDF;
import com.tg.live.ui.df.WinningAssistantDF;
import com.tg.live.ui.fragment.BoxTurntableFragment;
import com.tg.live.ui.fragment.MainDialogFragment;
import com.tg.live.ui.fragment.OpenGuardDF;
import com.tg.live.ui.fragment.TopLayerFragment;
import com.tg.live.ui.df.MountsDF;
import com.tg.live.ui.view.BoxItemView;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.ui.view.ShareDialog;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.RoomNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.RoomProtocol;
import stubserver.StubServer;

/** In an anchor's live room: demo's gift ranks it among the anchor's companions, the room's offer of the fan group and the chat's fan group line (once demo follows the anchor) open the guard page, and the fan group and guard taken on the guard page show in My guard, the guard's price off the balance; the "more" menu opens the lucky star, the lucky egg, the win helper and the blind box with its rules, where a box opened shows in demo's records and today's lucky list; the lucky box's page offers more coins, whose pay page takes an amount; demo shares the room to Weibo (no Weibo or WeChat is installed here); a user riding a car enters with its mount shown. */
@RunWith(RobolectricTestRunner.class)
public class RoomSideJobTest {
    private static final StubServer server = new StubServer();
    private boolean entered;
    private boolean giftSeen;
    /** The balances the room socket told (1203), the latest last. */
    private final java.util.List<Long> cash = new java.util.concurrent.CopyOnWriteArrayList<>();
    private RoomHome home;
    private ActivityController<HomeActivity> homeScreen;
    private RoomActivity room;
    private TopLayerFragment layer;

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Subscribe
    public void onEvent(RoomEnterSuccess event) {
        entered = true;
    }

    @Subscribe
    public void onEvent(RoomMessageDeliver event) {
        giftSeen |= event.getCode() == 1221;
        if (event.getCode() == 1203) {
            cash.add(((Number) event.getArg1()).longValue());
        }
    }

    /** Logs demo in and enters the first live room from the home screen's hot page. */
    private void enterRoom() throws Exception {
        EventBus.getDefault().register(this);
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> "demo".equals(AppHolder.getInstance().getUserInfo().getUserName()));
        homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        Thread.sleep(1100); // RoomNavigator drops a second open within a second of the last (ClickThrottle)
        home = HotPage.tapCard(homeScreen.get(), 0);
        room = Robolectric.buildActivity(RoomActivity.class, shadowOf(homeScreen.get()).getNextStartedActivity()).setup().get();
        Jobs.waitFor("the room entered with its anchor", () -> entered && RoomManager.getRoomInfo().getPosAnchorId(0) == home.getUserIdx());
        layer = (TopLayerFragment) room.getSupportFragmentManager().findFragmentByTag(MainDialogFragment.class.getSimpleName())
                .getChildFragmentManager().getFragments().get(0);
    }

    @After
    public void leave() {
        EventBus.getDefault().unregister(this);
        BaseSocket.getInstance().exitRoom();
        if (homeScreen != null) {
            homeScreen.get().finish();
            homeScreen.close();
        }
    }

    @Test
    public void theRoomsShareSheetSharesTheWatchedAnchorsPage() throws Exception {
        enterRoom();
        layer.getView().findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo).performClick();
        Intent share = shadowOf(room).getNextStartedActivity();
        assertEquals(WeiBoShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(ApiUrls.buildRoomUrl(ApiUrls.sharePath) + "?useridx=" + home.getUserIdx() + "&shareridx="
                + AppHolder.getInstance().getUserIdx(), share.getStringExtra("share_url"));
        // no Weibo is installed here to register with, and WeChat asks for its app
        WeiBoShareActivity weibo = Robolectric.buildActivity(WeiBoShareActivity.class, share).setup().get();
        assertTrue(weibo.isFinishing());
        assertEquals(room.getString(R.string.register_weibo_fail), ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100); // a second tap within a second is dropped (ClickThrottle)
        layer.getView().findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
        assertEquals(room.getString(R.string.share_weixin_notice), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserRidingACarEntersWithItsMount() throws Exception {
        enterRoom();
        Jobs.waitFor("the cars HomeActivity has ConfigManager load", () -> ConfigManager.getInstance().findVipCar(1) != null);
        assertNull(room.getSupportFragmentManager().findFragmentByTag(MountsDF.class.getSimpleName()));

        Socket rider = new Socket("127.0.0.1", StubServer.DEFAULT_PORT + 1);
        DataOutputStream out = new DataOutputStream(rider.getOutputStream());
        RoomProtocol.write(out, "login", "rider", "123456", 0);
        RoomProtocol.write(out, "enterRoom", home.getRoomId(), "", true, false, 0);
        Jobs.waitFor("the rider's mount shown", () -> room.getSupportFragmentManager().findFragmentByTag(MountsDF.class.getSimpleName()) != null);
        // its banner names the rider, once the car's animation is in
        View mount = room.getSupportFragmentManager().findFragmentByTag(MountsDF.class.getSimpleName()).getView();
        Jobs.waitFor("the rider's banner", () -> mount.findViewById(R.id.tv_name).isShown());
        assertEquals("Rider", ((TextView) mount.findViewById(R.id.tv_name)).getText().toString());
        rider.close();
    }

    @Test
    public void aGiftToTheAnchorRanksDemoAmongItsCompanions() throws Exception {
        enterRoom();
        // the Kiss, as the gift panel sends it
        BaseSocket.getInstance().sendGift(2, home.getUserIdx(), 1);
        Jobs.waitFor("the gift in the room", () -> giftSeen);

        layer.getView().findViewById(R.id.guard_seat).performClick();
        Jobs.waitFor("the companions' list", () -> {
            Fragment f = layer.getChildFragmentManager().findFragmentByTag("guardRankDF");
            return f != null && f.getView() != null && ((TextView) f.getView().findViewById(R.id.guard_rank_num)).getText().length() > 0;
        });
        View rank = layer.getChildFragmentManager().findFragmentByTag("guardRankDF").getView();
        assertEquals("1", ((TextView) rank.findViewById(R.id.guard_rank_num)).getText().toString());
        assertEquals("10", ((TextView) rank.findViewById(R.id.guard_bottom_text)).getText().toString());

        // the room server's offer of the anchor's fan group (its notice 400, as the room socket hands it on): Confirm opens the guard page
        BaseSocket.getInstance().onReceiveSystemMsg(400, "Join the fan group");
        View offer = shown(room.getSupportFragmentManager(), OpenFansGroupDialog.class);
        assertEquals("Join the fan group", ((TextView) offer.findViewById(R.id.tv_content_open_fans_group)).getText().toString());
        offer.findViewById(R.id.tv_sure_open_fans_group).performClick();
        shown(layer.getChildFragmentManager(), OpenGuardDF.class);

        // three minutes after demo follows the anchor, the chat's fan group line: a chat line's size, and a tap opens the guard page
        Thread.sleep(1100); // ClickThrottle
        layer.getView().findViewById(R.id.iv_follow).performClick();
        Jobs.waitFor("the follow", () -> com.tg.live.manager.FollowManager.getInstance().isFollowing(home.getUserIdx()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(3));
        android.widget.ListView lines = layer.getView().findViewById(R.id.recycler_message);
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 1080, 1920);
        View fanLine = lines.getChildAt(lines.getAdapter().getCount() - 1 - lines.getFirstVisiblePosition()).findViewById(R.id.rl_message_bg);
        assertEquals(1, ((com.tg.live.entity.Chat) lines.getAdapter().getItem(lines.getAdapter().getCount() - 1)).getChatType());
        int lineHeight = ((TextView) fanLine.findViewById(R.id.tv_userName)).getLineHeight();
        assertTrue(fanLine.getHeight() >= lineHeight && fanLine.getWidth() >= 3 * lineHeight); // a few words wide, not a sliver
        long guardPages = layer.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof OpenGuardDF).count();
        fanLine.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(guardPages + 1, layer.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof OpenGuardDF).count());
    }

    @Test
    public void aFanGroupAndAGuardTakenOnTheGuardPageAreListedInMyGuard() throws Exception {
        enterRoom();
        String anchor = com.tg.live.crypto.StringUtils.formatNickname(home.getNickname());
        // the guard panel's open button: the guard page, its links followed as the page's view follows them
        layer.getView().findViewById(R.id.guard_seat).performClick();
        Jobs.waitFor("the guard panel", () -> {
            Fragment f = layer.getChildFragmentManager().findFragmentByTag("guardRankDF");
            return f != null && f.getView() != null;
        });
        layer.getChildFragmentManager().findFragmentByTag("guardRankDF").getView().findViewById(R.id.open_guard_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) layer.getChildFragmentManager()
                .findFragmentByTag("openGuardDF").getView().findViewById(R.id.webView)).getChildAt(0);
        assertTrue(followLink(page, "Join the fan group").contains("You joined the fan group."));
        long coins = AppHolder.getInstance().getCash();
        assertTrue(followLink(page, "Silver guard").contains("You are " + anchor + "'s Silver guard."));
        Jobs.waitFor("the guard's price off the balance", () -> cash.contains(coins - 100));

        // Me tab, My guard: the fan group on the first page, the guard on the second
        room.finish();
        HomeActivity homeActivity = homeScreen.get();
        androidx.recyclerview.widget.RecyclerView rows = Jobs.meRows(homeActivity);
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        MyCompanyActivity mine = Robolectric.buildActivity(MyCompanyActivity.class, shadowOf(homeActivity).getNextStartedActivity()).setup().get();
        View pager = mine.findViewById(R.id.viewpager);
        Jobs.waitFor("both lists", () -> {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 1800);
            return firstRow(pager, 0) != null && firstRow(pager, 1) != null;
        });
        assertEquals(anchor, ((TextView) firstRow(pager, 0).findViewById(R.id.nick)).getText().toString());
        assertEquals(anchor, ((TextView) firstRow(pager, 1).findViewById(R.id.user_nick)).getText().toString());
        assertEquals("Silver guard", ((TextView) firstRow(pager, 1).findViewById(R.id.tv_introduction)).getText().toString());
    }

    /** Follows the page's link of that label as the web view does on a tap: the page it then shows, read from the server. */
    private static String followLink(android.webkit.WebView view, String label) throws Exception {
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]*)\">" + label).matcher(read(shadowOf(view).getLastLoadedUrl()));
        assertTrue(label, link.find());
        view.loadUrl(new URL(new URL(shadowOf(view).getLastLoadedUrl()), link.group(1)).toString());
        return read(shadowOf(view).getLastLoadedUrl());
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The first row shown on My guard's page (0 the fan groups, 1 the guards), null while it has none. */
    private static View firstRow(View pager, int page) {
        androidx.recyclerview.widget.RecyclerView list = ((android.view.ViewGroup) pager).getChildAt(page).findViewById(R.id.rvList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1800);
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView;
    }

    @Test
    public void theMoreMenuOpensTheLuckyStarAndTheBlindBox() throws Exception {
        server.recharge("demo", 1000); // the price of a box, bought outside the app (its payments stay unpaid)
        enterRoom();
        Thread.sleep(1100); // a tap within a second of the card's is dropped (ClickThrottle)
        // the lucky star's page
        layer.getView().findViewById(R.id.iv_more_function).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu().findViewById(R.id.iv_lucky_star).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent star = shadowOf(room).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), star.getComponent().getClassName());
        assertEquals("web_luck_star", star.getStringExtra("web_type"));
        // the lucky egg's and the win helper's pages
        Thread.sleep(1100); // a second tap within a second is dropped (ClickThrottle)
        layer.getView().findViewById(R.id.iv_more_function).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu().findViewById(R.id.iv_egg).performClick();
        assertTrue(WebPages.page(WebPages.in(shown(layer.getParentFragmentManager(), WebBottomDF.class))).contains("Demo: "));
        Thread.sleep(1100);
        layer.getView().findViewById(R.id.iv_more_function).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu().findViewById(R.id.iv_winning_assistant).performClick();
        assertTrue(WebPages.page(WebPages.in(shown(room.getSupportFragmentManager(), WinningAssistantDF.class))).contains("Rose: 1 coins"));

        // the blind box, its turntables of eight boxes
        Thread.sleep(1100); // a second tap within a second is dropped (ClickThrottle)
        layer.getView().findViewById(R.id.iv_more_function).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu().findViewById(R.id.iv_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BoxDF box = (BoxDF) layer.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof BoxDF).findFirst().get();
        View pager = box.getView().findViewById(R.id.box_vp);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1500);
        Jobs.waitFor("the first turntable", () -> box.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BoxTurntableFragment && f.getView() != null));
        View turntable = box.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BoxTurntableFragment && f.getView() != null).findFirst().get().getView();
        assertTrue(turntable.findViewById(R.id.boxitem8) instanceof BoxItemView);
        assertEquals("1000币", ((TextView) turntable.findViewById(R.id.box_open1_tv)).getText().toString());
        // a box opened: its price off the balance
        long coins = AppHolder.getInstance().getCash();
        Thread.sleep(1100); // a tap within a second of the last is dropped (ClickThrottle)
        turntable.findViewById(R.id.box_open1_btn).performClick();
        Jobs.waitFor("the box's price off the balance", () -> cash.contains(coins - 1000));
        // the box's more menu: its rules and records, each with its word
        box.getView().findViewById(R.id.box_more).performClick();
        View more = shadowOf(room.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("My records", ((TextView) more.findViewById(R.id.box_more_record)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // the menu's taps are bound on the next frame
        more.findViewById(R.id.box_more_explaint).performClick();
        assertTrue(WebPages.page(WebPages.in(shown(box.getChildFragmentManager(), WebBottomDF.class))).contains("<h3>Blind box</h3>"));
        // My records, then today's lucky list: the box opened, its gift, and on the lucky list its opener
        for (int list : new int[]{R.id.box_more_record, R.id.box_more_wind}) {
            box.getView().findViewById(R.id.box_more).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(room.getApplication()).getLatestPopupWindow().getContentView().findViewById(list).performClick();
            View record = firstRecord(box.getChildFragmentManager());
            assertEquals(list == R.id.box_more_record ? "普通盲盒1拆" : "Demo", ((TextView) record.findViewById(R.id.item_box_win_name)).getText().toString());
            assertEquals("Rose", ((TextView) record.findViewById(R.id.item_box_pack_name)).getText().toString());
            shown(box.getChildFragmentManager(), BoxRecordDF.class).findViewById(R.id.box_record_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The first row of the blind box's records, once shown with its gifts. */
    private static View firstRecord(androidx.fragment.app.FragmentManager fm) {
        androidx.recyclerview.widget.RecyclerView list = shown(fm, BoxRecordDF.class).findViewById(R.id.boc_record_ry);
        View[] row = new View[1];
        Jobs.waitFor("the first record", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1005, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1005, 800);
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null && row[0].findViewById(R.id.item_box_pack_name) != null;
        });
        return row[0];
    }

    @Test
    public void theLuckyBoxPageGetsMoreCoins() throws Exception {
        enterRoom();
        Thread.sleep(1100); // a tap within a second of the card's is dropped (ClickThrottle)
        layer.getView().findViewById(R.id.iv_box_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LucklyBoxDF box = (LucklyBoxDF) layer.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof LucklyBoxDF).findFirst().get();
        android.webkit.WebView view = WebPages.in(box.getView());
        assertTrue(WebPages.page(view).contains("Demo: ")); // the token's user and coins
        WebPages.tap(view, "Get more coins");
        Jobs.waitFor("the quick recharge sheet", () -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof QuickRechargeView));
        assertTrue(box.isRemoving() || !box.isAdded());
        // the sheet's pay page: the user's coins, and an amount tapped: its order through the bridge's pay call
        android.webkit.WebView pay = WebPages.in(shown(room.getSupportFragmentManager(), QuickRechargeView.class));
        assertTrue(WebPages.page(pay).contains("Demo: " + AppHolder.getInstance().getCash() + " coins"));
        WebPages.tap(pay, "&yen;6");
        Jobs.waitFor("the pay answer", () -> room.getString(R.string.register_weixin_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view of the dialog of that class in the fragment manager, once shown. */
    private static View shown(androidx.fragment.app.FragmentManager fm, Class<?> type) {
        View[] view = new View[1];
        Jobs.waitFor(type.getSimpleName(), () -> fm.getFragments().stream().anyMatch(f -> type.isInstance(f) && (view[0] = f.getView()) != null));
        return view[0];
    }

    /** The room's "more" menu as shown. */
    private View menu() {
        return layer.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MoreFunctionDF && f.getView() != null && !f.isRemoving()).findFirst().get().getView();
    }
}
