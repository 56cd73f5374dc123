/*
 * Robolectric tests that drive the voice room screens against a local stub server, which is
 * started once for the class. The tests cover a gift sent to a seated user, an emoji sent from a
 * seat, and an activity banner in the gift panel. Each test enters a room through VoiceLobby and
 * uses OtherUser connections to act as, or listen as, another room member. It then polls with
 * Jobs.waitFor until the views or the VoiceRoom, AppHolder and GiftManager singletons reach the
 * expected state. The private helpers lay views out and walk their trees depth-first to find the
 * gift panel, a gift or emoji grid, or a banner. Since the server and the singletons outlive a
 * test, each test ends by calling exitRoom.
 */
package com.tg.live.ui.module.voice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.Gift;
import com.tg.live.manager.GiftManager;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.manager.GiftManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.adapter.EmojiAdapter;
import com.tg.live.ui.adapter.GiftAdapter;
import com.tg.live.ui.module.voice.df.EmojiDialogFragment;
import com.tg.live.ui.module.voice.df.VoiceGiftPanelDF;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.ui.module.voice.fragment.VoiceTalkFragment;
import com.tg.live.ui.view.GiftChannelLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import stubserver.RoomProtocol;
import stubserver.StubServer;

/** In a voice room demo taps a seated user and gives it gifts from the panel, each shown with its own picture, the server taking their price, the seat counting their total and the chat naming the receiver; on a seat, demo sends an emoji the room sees; the banner on a voice activity's tab of the panel opens that activity's page. */
@RunWith(RobolectricTestRunner.class)
public class VoiceGiftJobTest {
    /**
     * Shared by every test: started on DEFAULT_PORT before the first test and stopped after the
     * last, and the same port is used by get and by VoiceLobby.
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

    /**
     * Reads the whole response body of a stub server path as UTF-8 and parses it; it fails unless
     * the body is a JSON object. The stream is closed by try-with-resources.
     */
    private static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + path).openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void aGiftToASeatedUserTakesItsPriceFromTheSender() throws Exception {
        // The ids of the first two entries of the gift list's dt array, fetched with two separate
        // requests; rose is only used for the picture comparison, kiss is the gift sent.
        int rose = get("/v3_7_3/GetVoiceGiftJson.aspx").getAsJsonArray("dt").get(0).getAsJsonObject().get("giftid").getAsInt();
        int kiss = get("/v3_7_3/GetVoiceGiftJson.aspx").getAsJsonArray("dt").get(1).getAsJsonObject().get("giftid").getAsInt();
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        VoiceTalkFragment talk = VoiceLobby.shown(voice, VoiceTalkFragment.class);
        OtherUser other = new OtherUser("host1");
        int host = other.idx;
        // The host's own connection asks for a seat with the argument 6; the test waits below
        // until VoiceRoom lists it as an anchor before touching the seats.
        RoomProtocol.write(other.out, "voiceRequestPhone", host, 6, true);
        RecyclerView seats = talk.getView().findViewById(R.id.rv_seat);
        Jobs.waitFor("the host on seat 6", () -> seats.getAdapter() != null && VoiceRoom.getInstance().getAnchorWithId(host) != null);
        // Without a measure and layout pass the RecyclerView has no children, so getChildAt(5),
        // the sixth seat, would be null.
        layout(seats);
        // Read after entering and before any gift, so the expected balance below depends only on
        // this test's sends.
        long before = AppHolder.getInstance().getCash();
        // Waiting here makes sure the Lucky tab exists by the time the tab titles are read.
        Jobs.waitFor("the lucky gifts", () -> GiftManager.getInstance().getSpecialTab2Ref() != null);

        seats.getChildAt(5).findViewById(R.id.iv_seat).performClick();
        VoiceMainFragment main = VoiceLobby.shown(voice, VoiceMainFragment.class);
        Gift[] picked = new Gift[1];
        // One-element array because a lambda cannot assign a local; pick returns null until the
        // panel is open and the gift is selected, so waitFor keeps retrying.
        Jobs.waitFor("the gift in the panel", () -> (picked[0] = pick(main, kiss)) != null);
        // each gift shows a picture of its own: Rose's is not Kiss's
        int[] colours = new int[2];
        // A zero from giftColour is treated as not yet ready, so both pictures are polled until
        // each gives a non-zero value.
        Jobs.waitFor("the gifts' pictures", () -> (colours[0] = Jobs.giftColour(panel(main).getDialog().getWindow().getDecorView(), rose)) != 0
                && (colours[1] = Jobs.giftColour(panel(main).getDialog().getWindow().getDecorView(), kiss)) != 0);
        assertNotEquals(colours[0], colours[1]);
        // the lucky gifts' tab among the panel's tabs
        com.google.android.material.tabs.TabLayout tabs = panel(main).getDialog().findViewById(R.id.tabLayout);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The title of each tab sits in its custom view's tv_content text.
            titles.add(((android.widget.TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_content)).getText().toString());
        }
        assertTrue(titles.toString(), titles.contains("Lucky"));
        panel(main).getDialog().findViewById(R.id.gift_send).performClick();

        // The other user's copy of message 60048 carries a UTF-8 JSON body naming the sender and
        // the receivers.
        JsonObject seen = new JsonParser().parse(new String(other.message(60048).array(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(AppHolder.getInstance().getUserIdx(), seen.get("fromIdx").getAsInt());
        assertEquals(host, seen.getAsJsonArray("toUser").get(0).getAsJsonObject().get("uIdx").getAsInt());
        // The cast to long keeps count times price from overflowing int; for example, a count of 1
        // at a price of 10 from a balance of 500 gives 490.
        long after = before - (long) picked[0].getCount() * picked[0].getPrice();
        Jobs.waitFor("demo's balance less the gift", () -> AppHolder.getInstance().getCash() == after);
        // the gift arrives: the host's seat total and the gift's line in the room
        Jobs.waitFor("the host's seat total", () -> VoiceRoom.getInstance().getAnchorWithId(host).getCash() == before - after);
        ViewGroup lines = main.getView().findViewById(R.id.gift_container);
        // Scans the gift_container children for a GiftChannelLayout that is currently showing the
        // kiss gift.
        Jobs.waitFor("the gift's line", () -> java.util.stream.IntStream.range(0, lines.getChildCount()).mapToObj(lines::getChildAt)
                .anyMatch(v -> v instanceof GiftChannelLayout && ((GiftChannelLayout) v).isGiftShowing() && ((GiftChannelLayout) v).getCurrentGift().getGiftId() == kiss));
        // in the room's chat, the gift's line names its receiver
        Jobs.waitFor("the gift in the room's chat", () -> VoiceRoom.getInstance().getPublicChatList().stream()
                .anyMatch(c -> c.isGiftMsg() && c.getGiftId() == kiss && "Host 1".equals(c.getToUserName())));
        // a second gift: the seat's counter is the host's total of the room's gifts
        Thread.sleep(1100); // ClickThrottle
        panel(main).getDialog().findViewById(R.id.gift_send).performClick();
        // The same gift stays selected in the panel, so the second send costs the same and the
        // seat total doubles.
        Jobs.waitFor("the host's seat total of both gifts", () -> VoiceRoom.getInstance().getAnchorWithId(host).getCash() == 2 * (before - after));
        // the panel closed after the gift offers it again as the quick gift
        panel(main).dismiss();
        Jobs.waitFor("the quick gift", () -> main.getView().findViewById(R.id.ib_quickGift) != null
                && main.getView().findViewById(R.id.ib_quickGift).isShown());
        // Leaves the room and drops the host's connection so the next test starts outside it.
        BaseSocket.getInstance().exitRoom();
        other.socket.close();
    }

    @Test
    public void aUserOnASeatSendsAnEmojiTheRoomSees() throws Exception {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        VoiceTalkFragment talk = VoiceLobby.shown(voice, VoiceTalkFragment.class);
        OtherUser other = new OtherUser("host1");
        RecyclerView seats = talk.getView().findViewById(R.id.rv_seat);
        Jobs.waitFor("the seats", () -> seats.getAdapter() != null);
        layout(seats);
        // The eighth seat is assumed empty here; tapping it is expected to put demo up, which the
        // wait below checks through isUp.
        seats.getChildAt(7).findViewById(R.id.iv_seat).performClick();
        Jobs.waitFor("demo up on seat 8", () -> VoiceRoom.getInstance().isUp());

        View main = VoiceLobby.shown(voice, VoiceMainFragment.class).getView();
        // The input must be opened first for the emoji button to be reachable.
        main.findViewById(R.id.iv_public_talk).performClick();
        main.findViewById(R.id.view_emj).performClick();
        RecyclerView[] grid = new RecyclerView[1];
        // The fragment is looked up again on each poll, and emojis returns null until the emoji
        // dialog is showing.
        Jobs.waitFor("the emojis", () -> (grid[0] = emojis(VoiceLobby.shown(voice, VoiceMainFragment.class))) != null
                && grid[0].getAdapter().getItemCount() > 0);
        layout(grid[0]);
        grid[0].getChildAt(0).performClick();

        // The body of message 60047 is binary: the int at offset 0 must be demo's id, and the int
        // at offset 4 is taken as the emoji id that the chat line must carry.
        ByteBuffer seen = other.message(60047);
        assertEquals(AppHolder.getInstance().getUserIdx(), seen.getInt(0));
        int emoji = seen.getInt(4);
        Jobs.waitFor("the emoji in the room's chat", () -> VoiceRoom.getInstance().getPublicChatList().stream()
                .anyMatch(c -> c.isEmoji() && c.getEmoji().getEmojidx() == emoji && c.getFromUserIdx() == AppHolder.getInstance().getUserIdx()));
        BaseSocket.getInstance().exitRoom();
        other.socket.close();
    }

    @Test
    public void anActivitysBannerInTheGiftPanelOpensItsOwnPage() throws Exception {
        String page = "http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/activity/";
        // Two of the three activities are started with 2 as the second argument, and the ad list
        // is awaited at size 2. The gift id 3 used in the banner lookup, and the expected month
        // page, belong to the third activity, the only one started with 3.
        server.startActivity("Live week", 1, page + "live", 4);
        server.startActivity("Voice week", 2, page + "week", 4);
        server.startActivity("Voice month", 2, page + "month", 3);
        // The finally block ends all three activities even when an assertion fails, so later tests
        // do not see them.
        try {
            VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
            VoiceMainFragment main = VoiceLobby.shown(voice, VoiceMainFragment.class);
            Jobs.waitFor("the voice room's activities", () -> GiftManager.getInstance().getAdList().size() == 2);
            main.getView().findViewById(R.id.iv_gift).performClick();
            Jobs.waitFor("the gift panel", () -> panel(main) != null);
            // the second activity's tab, and a tap on its banner (the grid of its gift, the Car): its own page opens
            ((com.google.android.material.tabs.TabLayout) panel(main).getDialog().findViewById(R.id.tabLayout)).getTabAt(1).select();
            View root = panel(main).getDialog().getWindow().getDecorView();
            View[] banner = new View[1];
            // The decor view is laid out again on every poll, because the selected tab's grid may
            // not have created its cells yet.
            Jobs.waitFor("the activity's banner", () -> {
                layout(root);
                return (banner[0] = banner(root, 3)) != null;
            });
            // Clearing first means getNextStartedActivity returns only what the banner tap
            // started.
            shadowOf(voice).clearNextStartedActivities();
            banner[0].performClick();
            android.content.Intent opened = shadowOf(voice).getNextStartedActivity();
            // The failure message carries the opened URL, or says that nothing was opened.
            assertTrue(opened == null ? "nothing opened" : opened.getStringExtra("web_url"), opened != null && opened.getStringExtra("web_url").startsWith(page + "month"));
        } finally {
            for (String title : new String[]{"Live week", "Voice week", "Voice month"}) server.endActivity(title);
            BaseSocket.getInstance().exitRoom();
        }
    }

    /** The page of the banner heading the gift grid whose first gift is the one given, once laid out. */
    private static View banner(View view, int giftId) {
        // A grid matches when position 0 holds no gift (the banner header) and position 1 holds
        // the given gift; the header's banner must already have a page inside its first child.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof GiftAdapter) {
            GiftAdapter adapter = (GiftAdapter) ((RecyclerView) view).getAdapter();
            RecyclerView.ViewHolder cell = ((RecyclerView) view).findViewHolderForAdapterPosition(0);
            if (adapter.getItemCount() > 1 && adapter.getGift(0) == null && adapter.getGift(1) != null && adapter.getGift(1).getGiftId() == giftId
                    && cell != null && ((ViewGroup) ((ViewGroup) cell.itemView.findViewById(R.id.banner)).getChildAt(0)).getChildCount() > 0) {
                return ((ViewGroup) ((ViewGroup) cell.itemView.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0);
            }
        }
        // The instanceof check in the loop condition makes leaf views end the search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = banner(((ViewGroup) view).getChildAt(i), giftId);
            if (found != null) return found;
        }
        return null;
    }

    /** The emoji panel's grid, once the panel is shown. */
    private static RecyclerView emojis(Fragment main) {
        // Only a shown emoji dialog counts; the first such dialog's grid, or null, is returned.
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof EmojiDialogFragment && ((EmojiDialogFragment) f).getDialog() != null) {
                return grid(((EmojiDialogFragment) f).getDialog().getWindow().getDecorView());
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first RecyclerView backed by an EmojiAdapter.
     */
    private static RecyclerView grid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof EmojiAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The width is exactly 1080 and the height unspecified, so the view measures its full content
     * height and is then laid out at that height, creating holders for all of its rows.
     */
    private static void layout(View v) {
        v.requestLayout();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /**
     * Returns the first gift panel whose dialog exists, or null while the panel is closed or not
     * yet created.
     */
    private static VoiceGiftPanelDF panel(VoiceMainFragment main) {
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof VoiceGiftPanelDF && ((VoiceGiftPanelDF) f).getDialog() != null) return (VoiceGiftPanelDF) f;
        }
        return null;
    }

    /** Taps the gift's cell in the open gift panel (once it has loaded); the gift, once it is selected. */
    private static Gift pick(VoiceMainFragment main, int giftId) {
        VoiceGiftPanelDF panel = panel(main);
        if (panel == null) return null;
        View root = panel.getDialog().getWindow().getDecorView();
        // The panel's views are laid out so the grid cells have view holders to click.
        layout(root);
        return pick(root, giftId);
    }

    private static Gift pick(View view, int giftId) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof GiftAdapter) {
            RecyclerView grid = (RecyclerView) view;
            GiftAdapter adapter = (GiftAdapter) grid.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Gift gift = adapter.getGift(i);
                RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(i);
                // The cell is null for a position without a laid-out holder, and the search then
                // moves on.
                if (gift != null && gift.getGiftId() == giftId && cell != null) {
                    // The cell is clicked only while the gift is unselected, and the gift is
                    // returned only once isSelect reports true, so a click that has not yet taken
                    // effect makes the caller poll again.
                    if (!gift.isSelect()) cell.itemView.performClick();
                    return gift.isSelect() ? gift : null;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Gift gift = pick(((ViewGroup) view).getChildAt(i), giftId);
                if (gift != null) return gift;
            }
        }
        return null;
    }
}
