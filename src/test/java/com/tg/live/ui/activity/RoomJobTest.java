package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.Chat;
import com.tg.live.entity.Gift;
import com.tg.live.entity.RedPacketRanks;
import com.tg.live.entity.Room;
import com.tg.live.entity.socket.PhoneChatInfo;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.GiftManager2;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.manager.RoomManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.adapter.GiftAdapter;
import com.tg.live.ui.df.LucklyBoxDF;
import com.tg.live.ui.fragment.LaunchPacketDialogFragment;
import com.tg.live.ui.fragment.MainDialogFragment;
import com.tg.live.ui.fragment.RedPacketRainDialogFragment;
import com.tg.live.ui.fragment.TopLayerFragment;
import com.tg.live.ui.view.GiftPanelDF;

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
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.RoomProtocol;
import stubserver.StubServer;

/** demo enters an anchor's live room from its home-list card, slides to the next anchor with a swipe on the video, takes a fast phrase, chats with another user there and opens the user's card, sends a barrage that flies over the room while the count beside the viewers follows them, exchanges private letters from it, reports the user with a reason picked, sends a gift picked by its picture (the anchor's coin tally follows it, for a later viewer too), opens the treasure box, shares a red packet; the anchor in his own room makes a viewer a manager, invites it to go live, mutes another and puts it out from their cards, and sees a viewer leave; demo muted and invited by the anchor; demo, put out, opens another room; demo's delivery barrage reaches another room and the rider's offers the jump, from a live room or the voice room, whose confirm opens it; demo's horn flies in every room, and its delivery, a barrage (a muted demo's too) or a gift short of coins opens the quick recharge, nobody else told. Each room's video plays on entry. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobTest {
    private static final StubServer server = new StubServer();
    private final List<PhoneChatInfo> chats = new ArrayList<>();
    private final List<Gift> gifts = new ArrayList<>();
    private final List<Long> cash = new ArrayList<>();
    private boolean entered;
    private ActivityController<HomeActivity> homeScreen;
    private boolean roomRead;
    private RoomActivity room;
    private ActivityController<RoomActivity> roomScreen;
    private RedPacketRanks packetRanks;
    private TopLayerFragment layer;

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + path).openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The other users' connections, closed after each test: the user leaves the room with it. */
    private static final List<Socket> others = new ArrayList<>();

    /** Another user: a guest on its own raw room connection. */
    private static final class Other {
        final Socket socket = new Socket("127.0.0.1", StubServer.DEFAULT_PORT + 1);
        {
            others.add(socket);
        }
        final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        final int idx;

        Other(int room) throws Exception {
            JsonObject guest = get("/v3_7_3/VisitorsToLogin.aspx").getAsJsonObject("data");
            idx = guest.get("idx").getAsInt();
            socket.setSoTimeout(10000);
            RoomProtocol.write(out, "login", String.valueOf(idx), guest.get("pwd").getAsString(), 0);
            RoomProtocol.write(out, "enterRoom", room, "", true, false, 0);
            next("onEnterRoomSuccess");
        }

        /** A user with an account (password 123456), whose card can be opened. */
        Other(int room, String account) throws Exception {
            socket.setSoTimeout(10000);
            RoomProtocol.write(out, "login", account, "123456", 0);
            idx = ByteBuffer.wrap((byte[]) RoomProtocol.fromJson(next("onLoginSuccess").get(0), byte[].class)).order(ByteOrder.LITTLE_ENDIAN).getInt(0);
            RoomProtocol.write(out, "enterRoom", room, "", true, false, 0);
            next("onEnterRoomSuccess");
        }

        JsonArray next(String method) throws Exception {
            while (true) {
                JsonObject f = RoomProtocol.read(in);
                if (f.get("m").getAsString().equals(method)) {
                    return f.getAsJsonArray("a");
                }
            }
        }

        ByteBuffer message(int code) throws Exception {
            while (true) {
                JsonArray a = next("onDefaultMessage");
                if (a.get(0).getAsInt() == code) {
                    return ByteBuffer.wrap((byte[]) RoomProtocol.fromJson(a.get(1), byte[].class)).order(ByteOrder.LITTLE_ENDIAN);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(RoomEnterSuccess event) {
        entered = true;
    }

    @Subscribe
    public void onEvent(RoomMessageDeliver event) {
        if (event.getCode() == 1127) {
            roomRead = true;
        } else if (event.getCode() == 1208) {
            chats.add((PhoneChatInfo) event.getArg2());
        } else if (event.getCode() == 1203) {
            cash.add(((Number) event.getArg1()).longValue());
        } else if (event.getCode() == 1240) {
            packetRanks = (RedPacketRanks) event.getArg1();
        } else if (event.getCode() == 1221) {
            gifts.add((Gift) event.getArg1());
        }
    }

    private static JsonObject firstAnchor() throws Exception {
        return get("/live/part_list_11.aspx?part=1&page=1").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    private void enterRoom(JsonObject anchor) throws Exception {
        enterRoom(anchor, "demo");
    }

    /** Logs the account in and opens the anchor's room from its card on the home screen's hot page. */
    private void enterRoom(JsonObject anchor, String account) throws Exception {
        EventBus.getDefault().register(this);
        new LoginHelper(null).login2(new LoginInfo(0, account, "123456"));
        Jobs.waitFor("the login", () -> account.equals(AppHolder.getInstance().getUserInfo().getUserName()));
        homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        // HomeActivity has ConfigManager load the app's settings: the gift lists load once they are in
        Jobs.waitFor("the gift lists and the fast phrases", () -> GiftManager2.getInstance().getGiftTabMap(false) != null
                && !ConfigManager.getInstance().getQuickMessageTexts().isEmpty());
        openRoom(anchor);
    }

    /** Taps the anchor's card on the home screen: the room opens, its video windows are read and its video plays (the status hint gone). */
    private void openRoom(JsonObject anchor) throws Exception {
        Thread.sleep(1100); // RoomNavigator drops a second open within a second of the last (ClickThrottle)
        HotPage.tapCard(homeScreen.get(), anchor.get("useridx").getAsInt());
        room = (roomScreen = Robolectric.buildActivity(RoomActivity.class, shadowOf(homeScreen.get()).getNextStartedActivity()).setup()).get();
        Room entering = AppHolder.currentRoom;
        Jobs.waitFor("the room entered, its video windows read and its video playing", () -> entered && roomRead
                && RoomManager.getRoomInfo().getPosAnchorId(0) == entering.getAnchorIdx()
                && room.findViewById(R.id.tv_status) != null && room.findViewById(R.id.tv_status).getVisibility() == View.GONE);
        // the player is handed the room's stream address from the room server, at the address the app reached it on, and plays
        java.lang.reflect.Field players = com.tg.live.ui.fragment.RtmpVideoFragment.class.getDeclaredField("mainPlayers");
        players.setAccessible(true);
        com.tg.live.entity.TxPlayerHolder player = ((com.tg.live.entity.TxPlayerHolder[]) players.get(room.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof com.tg.live.ui.fragment.RtmpVideoFragment).findFirst().get()))[0];
        assertEquals("rtmp://127.0.0.1:" + (StubServer.DEFAULT_PORT + 1) + "/live/" + entering.getRoomId(), player.getUrl());
        assertTrue(player.getTxLivePlayer().isPlaying());
        layer = (TopLayerFragment) room.getSupportFragmentManager().findFragmentByTag(MainDialogFragment.class.getSimpleName())
                .getChildFragmentManager().getFragments().get(0);
        assertNotNull(layer.getView());
        Thread.sleep(1100); // the room's first tap must not come within a second of the card's (ClickThrottle)
    }

    @After
    public void leave() throws Exception {
        for (Socket other : others) other.close();
        others.clear();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        EventBus.getDefault().unregister(this);
        BaseSocket.getInstance().exitRoom();
        if (homeScreen != null) {
            homeScreen.get().finish();
            homeScreen.close();
        }
    }

    @Test
    public void chatInTheLiveRoomReachesTheOtherUserAndBack() throws Exception {
        JsonObject anchor = firstAnchor();
        Other other = new Other(anchor.get("roomid").getAsInt(), "rider");
        enterRoom(anchor);

        View screen = layer.getView();
        ((EditText) screen.findViewById(R.id.edit_input)).setText("hello from demo");
        screen.findViewById(R.id.bt_send).performClick();
        ByteBuffer line = other.message(629);
        assertEquals(AppHolder.getInstance().getUserIdx(), line.getInt(4));
        assertEquals("hello from demo", text(line));

        // the fast phrases' guide shows 3 s after the entry; a tapped phrase goes out as a chat
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        RecyclerView phrases = layer.getView().findViewById(R.id.fl_fast_msg).findViewById(R.id.recycler_view);
        phrases.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        phrases.layout(0, 0, 1080, 200);
        phrases.getChildAt(0).performClick();
        assertEquals(ConfigManager.getInstance().getQuickMessageTexts().get(0), text(other.message(629)));

        RoomProtocol.write(other.out, "sendPhoneChat", 0, "hi demo", 0);
        ListView lines = screen.findViewById(R.id.recycler_message);
        ListAdapter list = lines.getAdapter();
        int[] row = {-1};
        Jobs.waitFor("the other user's chat on the screen", () -> {
            for (int i = 0; i < list.getCount(); i++) {
                Chat chat = (Chat) list.getItem(i);
                if (chat.getFromUserIdx() == other.idx && "hi demo".equals(chat.getContent())) return (row[0] = i) >= 0;
            }
            return false;
        });

        // a tap on the line opens its sender's card, looked up on the server
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 1080, 4000);
        lines.getChildAt(row[0] - lines.getFirstVisiblePosition()).findViewById(R.id.rl_message_bg).performClick();
        Jobs.waitFor("the sender's card", () -> {
            Fragment card = room.getSupportFragmentManager().findFragmentByTag("dialog_user_fragment");
            return card != null && card.getView() != null
                    && "Rider".contentEquals(((android.widget.TextView) card.getView().findViewById(R.id.tv_name)).getText());
        });
        // the card's follow button, and its more menu
        View card = room.getSupportFragmentManager().findFragmentByTag("dialog_user_fragment").getView();
        assertEquals("Follow", ((android.widget.TextView) card.findViewById(R.id.tv_follow)).getText().toString());
        card.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(room.getString(R.string.please_select_option),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ((androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("dialog_user_fragment")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // demo answers at the other user: the chat input, then the other's line puts the @ in it
        screen.findViewById(R.id.iv_public_talk).performClick();
        list.getView(row[0], null, lines).findViewById(R.id.rl_message_bg).performClick();
        EditText input = screen.findViewById(R.id.edit_input);
        input.append("back at you");
        screen.findViewById(R.id.bt_send).performClick();
        ByteBuffer answer;
        do {
            answer = other.message(629); // past the other's own line
        } while (answer.getInt(4) != AppHolder.getInstance().getUserIdx());
        assertEquals(other.idx, answer.getInt(8));
        assertEquals("back at you", new String(answer.array(), 12, 11, StandardCharsets.UTF_8));
        assertEquals(0, answer.get(23));

        // a line over 40 characters is refused and stays in the input
        input.setText("a line of chat that runs past forty letters");
        screen.findViewById(R.id.bt_send).performClick();
        assertEquals("a line of chat that runs past forty letters", input.getText().toString());

        // demo scrolls the chat up; a line that comes in below it shows in the unread count
        for (int i = 0; i < 12; i++) RoomProtocol.write(other.out, "sendPhoneChat", 0, "line " + i, 0);
        Jobs.waitFor("the lines on the screen", () -> "line 11".equals(((Chat) list.getItem(list.getCount() - 1)).getContent()));
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 1080, 300);
        for (int i = 0; i < 20 && lines.getFirstVisiblePosition() > 0; i++) lines.scrollListBy(-200);
        RoomProtocol.write(other.out, "sendPhoneChat", 0, "one more", 0);
        Jobs.waitFor("the unread count", () -> screen.findViewById(R.id.unread_message).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aBarrageFliesOverTheRoomAndTheCountFollowsItsViewers() throws Exception {
        JsonObject anchor = firstAnchor();
        enterRoom(anchor);
        View screen = layer.getView();
        // the count beside the viewers' list reads the room's viewers, and grows when the rider comes in
        RecyclerView viewers = screen.findViewById(R.id.recycler_room_user);
        android.widget.TextView count = screen.findViewById(R.id.tv_online_count);
        int before = viewers.getAdapter().getItemCount();
        long coins = AppHolder.getInstance().getCash();
        assertEquals(String.valueOf(before), count.getText().toString());
        Other rider = new Other(anchor.get("roomid").getAsInt(), "rider");
        Jobs.waitFor("the rider counted", () -> String.valueOf(before + 1).contentEquals(count.getText())
                && viewers.getAdapter().getItemCount() == before + 1);

        // the barrage switch on, a line typed and sent: it flies over the room, and its copy is in the chat
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // frames at the clock's pace, so a flight takes its 10 s
        screen.findViewById(R.id.iv_public_talk).performClick();
        screen.findViewById(R.id.ss_switch).performClick();
        ((EditText) screen.findViewById(R.id.edit_input)).setText("flying words");
        screen.findViewById(R.id.bt_send).performClick();
        assertEquals(2, rider.message(629).getInt(0));
        View[] flying = new View[1];
        Jobs.waitFor("the barrage flying and its chat line", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // the clock runs, for the frames
            com.tg.barrageview.BarrageControlLayout lanes = first(screen, com.tg.barrageview.BarrageControlLayout.class);
            ListAdapter lines = ((ListView) screen.findViewById(R.id.recycler_message)).getAdapter();
            flying[0] = lanes == null ? null : lanes.getBarrageRoadLayoutList().stream().filter(lane -> lane.getBarrage() instanceof Barrage
                    && ((Barrage) lane.getBarrage()).getContent().endsWith("flying words")).map(lane -> lane.getChildAt(0)).findFirst().orElse(null);
            return flying[0] != null && java.util.stream.IntStream.range(0, lines.getCount())
                    .anyMatch(i -> String.valueOf(((Chat) lines.getItem(i)).getContent()).endsWith("flying words"));
        });
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // its first frame
        float from = flying[0].getTranslationX();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(flying[0].getTranslationX() < from);

        // demo's coins spent outside the app down to 99, short of a barrage: the next one, by the same taps, is refused:
        // the room's quick recharge shows, nothing taken, and the rider gets nothing of it
        Jobs.waitFor("the balance less the barrage", () -> cash.contains(coins - 100));
        server.recharge("demo", 99 - (coins - 100));
        ((EditText) screen.findViewById(R.id.edit_input)).setText("short words");
        screen.findViewById(R.id.bt_send).performClick();
        assertTrue(com.tg.live.WebPages.page(com.tg.live.WebPages.in(quickRecharge())).contains("Demo: 99 coins")); // its page reads the balance
        RoomProtocol.write(rider.out, "sendPhoneChat", 0, "after", 0); // the rider's next line is its own
        assertEquals("after", text(rider.message(629)));
    }

    @Test
    public void aDeliveryBarrageReachesEveryRoomAndOffersTheJump() throws Exception {
        server.recharge("demo", 2000); // the delivery's price, bought outside the app (its payments stay unpaid)
        server.recharge("rider", 4000); // two deliveries
        JsonObject anchor = firstAnchor(); // Anchor 1's room
        JsonObject second = get("/live/part_list_11.aspx?part=1&page=1").getAsJsonObject("data").getAsJsonArray("list").get(1).getAsJsonObject();
        Other rider = new Other(second.get("roomid").getAsInt(), "rider");
        enterRoom(anchor);
        long before = AppHolder.getInstance().getCash();
        View screen = layer.getView();
        EditText input = screen.findViewById(R.id.edit_input);
        // the barrage switch on, its mode button to the horn, then to the delivery: each hint shows its price; the delivery's tip its words
        screen.findViewById(R.id.iv_public_talk).performClick();
        screen.findViewById(R.id.ss_switch).performClick();
        screen.findViewById(R.id.bt_room_horn).performClick();
        assertEquals(room.getString(R.string.barrage, "0.1×10K"), input.getHint().toString());
        screen.findViewById(R.id.bt_room_horn).performClick();
        assertEquals(room.getString(R.string.barrage, "0.2×10K"), input.getHint().toString());
        android.widget.TextView tip = screen.findViewById(R.id.tv_transfer);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(room.getString(R.string.transfer_tip), tip.getText().toString());
        // the tip shows whole: where it lies on the message list, it is drawn over the list
        View window = room.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        View list = screen.findViewById(R.id.recycler_message);
        ViewGroup layerRoot = (ViewGroup) tip.getParent();
        assertTrue(tip.getHeight() > 0 && (layerRoot.indexOfChild(tip) > layerRoot.indexOfChild(list) || !android.graphics.Rect.intersects(
                new android.graphics.Rect(tip.getLeft(), tip.getTop(), tip.getRight(), tip.getBottom()), new android.graphics.Rect(list.getLeft(), list.getTop(), list.getRight(), list.getBottom()))));
        input.setText("come to my room");
        screen.findViewById(R.id.bt_send).performClick();
        Jobs.waitFor("the balance less the delivery", () -> cash.contains(before - 2000));

        // the rider, in Anchor 2's room, gets the room-jump barrage for demo's room; demo's room shows it at its door
        JsonObject got = new JsonParser().parse(new String(rider.message(268538984).array(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(anchor.get("roomid").getAsInt(), got.get("roomid").getAsInt());
        assertEquals("come to my room", got.get("message").getAsString());
        ViewGroup door = screen.findViewById(R.id.trans_door_view);
        Jobs.waitFor("demo's delivery at the door", () -> Jobs.doorLine(door, "come to my room") != null);

        // the rider's delivery from Anchor 2's room comes next, 10 s on; a tap on it offers the jump
        RoomProtocol.write(rider.out, "sendTransfer", 1, "come to mine", second.get("useridx").getAsInt(), 1);
        Jobs.tapDoorLine(door, "come to mine");
        ((androidx.appcompat.app.AlertDialog) dialog(room.getString(R.string.transport_msg, "Rider")))
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();

        // the rider goes over to the voice room and sends a delivery from its input: demo gets it as a voice room's (msgtype 10),
        // and the jump's confirm opens the voice room
        int voiceRoom = get("/live/GetVoiceOnlineList.aspx?part=0&pagenum=1").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("roomid").getAsInt();
        RoomProtocol.write(rider.out, "enterVoiceRoom", voiceRoom, 0);
        rider.message(60004);
        RoomProtocol.write(rider.out, "voiceShotBarrage", -1, 2, "come to the voice room".getBytes(StandardCharsets.UTF_8));
        Jobs.tapDoorLine(door, "come to the voice room");
        shadowOf(room).clearNextStartedActivities();
        ((androidx.appcompat.app.AlertDialog) dialog(room.getString(R.string.transport_msg, "Rider")))
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.tg.live.ui.module.voice.activity.VoiceActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertEquals(voiceRoom, com.tg.live.entity.VoiceRoom.getInstance().getRoomId());
    }

    @Test
    public void aDeliveryAtTheDoorKeepsItsTimeWhenTheNextComes() throws Exception {
        server.recharge("rider", 6000); // three deliveries
        JsonObject anchor = firstAnchor();
        Other rider = new Other(anchor.get("roomid").getAsInt(), "rider");
        enterRoom(anchor);
        ViewGroup door = layer.getView().findViewById(R.id.trans_door_view);
        ListAdapter lines = ((ListView) layer.getView().findViewById(R.id.recycler_message)).getAdapter();
        for (String line : new String[]{"first", "second"}) RoomProtocol.write(rider.out, "sendTransfer", 1, line, 0, 1);
        Jobs.waitFor("the second delivery at the door, 10 s on", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return Jobs.doorLine(door, "second") != null;
        });
        // a third comes while the second shows (the rider's line after it tells it came): it waits for the second's 10 s
        RoomProtocol.write(rider.out, "sendTransfer", 1, "third", 0, 1);
        RoomProtocol.write(rider.out, "sendPhoneChat", 0, "after", 0);
        Jobs.waitFor("the rider's line", () -> java.util.stream.IntStream.range(0, lines.getCount()).anyMatch(i -> "after".equals(((Chat) lines.getItem(i)).getContent())));
        assertTrue(Jobs.doorLine(door, "third") == null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertNotNull(Jobs.doorLine(door, "third"));
    }

    @Test
    public void aSwipeUpOnTheVideoSlidesToTheNextAnchor() throws Exception {
        JsonObject anchor = firstAnchor();
        enterRoom(anchor);
        List<com.tg.live.entity.RoomHome> anchors = AppHolder.anchorList;
        int at = 0;
        while (anchors.get(at).getUserIdx() != anchor.get("useridx").getAsInt()) at++;
        int next = anchors.get((at + 1) % anchors.size()).getUserIdx();
        // the swipe starts on the video, mid-screen, where no view takes the touch
        View window = room.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        long t = android.os.SystemClock.uptimeMillis();
        room.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 540, 900, 0));
        room.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 540, 500, 0));
        room.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 540, 300, 0));
        android.widget.TextView name = layer.getView().findViewById(R.id.tv_name);
        Jobs.waitFor("the next anchor's room", () -> RoomManager.getRoomInfo().getPosAnchorId(0) == next && "Anchor 2".contentEquals(name.getText()));
    }

    @Test
    public void aHornFromTheChatSwitchFliesInEveryLiveRoom() throws Exception {
        JsonObject anchor = firstAnchor();
        // the rider in Anchor 2's room
        Other rider = new Other(get("/live/part_list_11.aspx?part=1&page=1").getAsJsonObject("data").getAsJsonArray("list").get(1).getAsJsonObject().get("roomid").getAsInt(), "rider");
        server.recharge("demo", 1000); // the horn's price, bought outside the app (its payments stay unpaid)
        enterRoom(anchor);
        long before = AppHolder.getInstance().getCash();
        View screen = layer.getView();
        // the chat switch on, its mode button tapped once: the horn; a line typed and sent
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // frames at the clock's pace, so a flight takes its time
        screen.findViewById(R.id.iv_public_talk).performClick();
        screen.findViewById(R.id.ss_switch).performClick();
        screen.findViewById(R.id.bt_room_horn).performClick();
        assertEquals(room.getString(R.string.horn), ((android.widget.TextView) screen.findViewById(R.id.bt_room_horn)).getText().toString());
        ((EditText) screen.findViewById(R.id.edit_input)).setText("horn words");
        screen.findViewById(R.id.bt_send).performClick();
        // the rider, in another room, gets the horn as the app reads it: a Log with its fields as attributes
        com.tg.live.util.XmlUtil log = Jobs.hornLog(rider.next("onShowBroadcastContent"));
        assertEquals("horn words", log.getAttribute("Tx"));
        assertEquals(String.valueOf(AppHolder.getInstance().getUserIdx()), log.getAttribute("CF"));
        assertEquals("Demo", new String(com.tg.live.net.socket.SocketCodec.decode(log.getAttribute("Fr")), "GB2312"));
        // it flies over demo's room, a full-server barrage
        Jobs.waitFor("the horn flying", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // the clock runs, for the frames
            com.tg.barrageview.BarrageControlLayout lanes = first(screen, com.tg.barrageview.BarrageControlLayout.class);
            return lanes != null && lanes.getBarrageRoadLayoutList().stream().anyMatch(lane -> lane.getBarrage() instanceof Barrage
                    && ((Barrage) lane.getBarrage()).isFullServer() && "horn words".equals(((Barrage) lane.getBarrage()).getContent()));
        });
        // the horn's price spent, demo is short of the delivery's: the mode button once more, its label the delivery's word;
        // a line sent is refused: the room's quick recharge shows, nothing taken
        Jobs.waitFor("the balance less the horn", () -> cash.contains(before - 1000));
        screen.findViewById(R.id.bt_room_horn).performClick();
        assertEquals(room.getString(R.string.transport), ((android.widget.TextView) screen.findViewById(R.id.bt_room_horn)).getText().toString());
        ((EditText) screen.findViewById(R.id.edit_input)).setText("come to my room");
        screen.findViewById(R.id.bt_send).performClick();
        quickRecharge();
        assertEquals(before - 1000, (long) cash.get(cash.size() - 1));
    }

    @Test
    public void aPrivateLetterFromTheUserCardGoesBothWays() throws Exception {
        JsonObject anchor = firstAnchor();
        Other other = new Other(anchor.get("roomid").getAsInt(), "rider");
        enterRoom(anchor);
        RoomProtocol.write(other.out, "sendPhoneChat", 0, "hi demo", 0);
        ListView lines = layer.getView().findViewById(R.id.recycler_message);
        int[] row = {-1};
        Jobs.waitFor("the other user's chat on the screen", () -> {
            for (int i = 0; i < lines.getAdapter().getCount(); i++) {
                if ("hi demo".equals(((Chat) lines.getAdapter().getItem(i)).getContent())) return (row[0] = i) >= 0;
            }
            return false;
        });
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 1080, 4000);
        lines.getChildAt(row[0] - lines.getFirstVisiblePosition()).findViewById(R.id.rl_message_bg).performClick();
        Fragment[] card = new Fragment[1];
        Jobs.waitFor("the sender's card", () -> (card[0] = room.getSupportFragmentManager().findFragmentByTag("dialog_user_fragment")) != null
                && card[0].getView() != null);

        // the card's private letter opens the letter window; what demo sends reaches the other as a private line
        card[0].getView().findViewById(R.id.tv_private_chat).performClick();
        com.tg.live.ui.view.UserInfoDialog letter = (com.tg.live.ui.view.UserInfoDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        letter.getInputView().setText("a letter for you");
        first(letter.getWindow().getDecorView(), android.widget.Button.class).performClick();
        ByteBuffer line;
        do {
            line = other.message(629); // past the other's own line
        } while (line.getInt(4) != AppHolder.getInstance().getUserIdx());
        assertEquals(1, line.getInt(0));
        assertEquals(other.idx, line.getInt(8));
        assertEquals("a letter for you", text(line));

        // the other's letter back shows in demo's letter window, under demo's own
        RoomProtocol.write(other.out, "sendMessage", AppHolder.getInstance().getUserIdx(), "Demo", "", 0, 0, 0, 0, "thanks demo");
        ListAdapter shown = first(letter.getWindow().getDecorView(), ListView.class).getAdapter();
        Jobs.waitFor("the letters in the window", () -> shown.getCount() == 2);
        assertEquals(room.getString(R.string.you) + ": a letter for you", shown.getItem(0));
        assertEquals("Rider: thanks demo", shown.getItem(1));

        // the card's report: its button confirms only once a reason is picked
        letter.dismiss();
        Thread.sleep(1100); // ClickThrottle
        lines.getChildAt(row[0] - lines.getFirstVisiblePosition()).findViewById(R.id.rl_message_bg).performClick();
        Jobs.waitFor("the sender's card again", () -> (card[0] = room.getSupportFragmentManager().findFragmentByTag("dialog_user_fragment")) != null
                && card[0].getView() != null);
        card[0].getView().findViewById(R.id.iv_police).performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        android.widget.Button confirm = report.findViewById(R.id.report_button);
        assertEquals(false, confirm.isEnabled());
        ListView reasons = report.findViewById(R.id.reason_list);
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 1000);
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        assertEquals(true, confirm.isEnabled());
        confirm.performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void aGiftTakesTheServersPriceAndTheOtherUserSeesIt() throws Exception {
        List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(uncaught::add);
        JsonObject anchor = firstAnchor();
        int rose = get("/v3_7_3/getgiftjson.aspx").getAsJsonArray("dt").get(0).getAsJsonObject().get("giftid").getAsInt();
        int kiss = get("/v3_7_3/getgiftjson.aspx").getAsJsonArray("dt").get(1).getAsJsonObject().get("giftid").getAsInt();
        Other other = new Other(anchor.get("roomid").getAsInt());
        long coins = micCoins(other); // Anchor 1's coins, from the mic record at entry
        enterRoom(anchor);
        long before = AppHolder.getInstance().getCash();
        // the rooms' other gift lists and the game's switch, loaded with the settings, raise no uncaught error
        Jobs.waitFor("the game's switch, the Miaobo and the lucky gifts", () -> ConfigManager.getInstance().getMiaoXiaZhuanStatus() == 1
                && !GiftManager2.getInstance().getMbGifts().isEmpty() && com.tg.live.manager.GiftManager.getInstance().getSpecialTab2Ref() != null);
        assertTrue(uncaught.toString(), uncaught.stream().noneMatch(e -> String.valueOf(e.getCause()).matches(
                "(?is).*(GetActivityGiftList|GetVoiceLuckyGiftJson|GetMiaoboGiftListForKuai|GetMiaoXiaZhuanInfo).*")));
        // each Miaobo gift comes with its picture's address, which GiftManager2.saveMbIcons fetches (a MalformedURLException each before)
        for (com.tg.live.entity.GIftMB mb : GiftManager2.getInstance().getMbGifts()) {
            try (InputStream in = new URL(mb.hotIcon).openStream()) {
                assertTrue(in.readAllBytes().length > 0);
            }
        }

        layer.getView().findViewById(R.id.iv_gift).performClick();
        Gift[] picked = new Gift[1];
        Jobs.waitFor("the gift in the panel", () -> (picked[0] = pick(layer.getChildFragmentManager(), kiss)) != null);
        GiftPanelDF panel = (GiftPanelDF) layer.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftPanelDF).findFirst().get();
        // each gift shows a picture of its own: Rose's is not Kiss's
        int[] colours = new int[2];
        Jobs.waitFor("the gifts' pictures", () -> (colours[0] = Jobs.giftColour(panel.getDialog().getWindow().getDecorView(), rose)) != 0
                && (colours[1] = Jobs.giftColour(panel.getDialog().getWindow().getDecorView(), kiss)) != 0);
        assertNotEquals(colours[0], colours[1]);
        panel.getDialog().findViewById(R.id.gift_send).performClick();

        long cost = (long) picked[0].getCount() * picked[0].getPrice();
        // RoomManager.onCashUpdated sets the balance on the AppHolder it holds and posts it as 1203 (that AppHolder is
        // an earlier test's when another job ran first in this sandbox)
        Jobs.waitFor("the balance less the gift", () -> cash.contains(before - cost));
        assertEquals(AppHolder.getInstance().getUserIdx(), other.message(8961).getInt(8));
        Jobs.waitFor("the gift in the room", () -> gifts.stream().anyMatch(g -> g.getGiftId() == kiss));
        // the anchor's coins, raised by the gift, told to the room: the other's and demo's tally under the anchor's name
        android.widget.TextView tally = layer.getView().findViewById(R.id.tv_catFood);
        tally(other, anchor.get("useridx").getAsInt(), coins + cost, tally);
        // a second Kiss: both move again
        panel.getDialog().findViewById(R.id.gift_send).performClick();
        long after = before - 2 * cost;
        Jobs.waitFor("the balance less the second gift", () -> cash.contains(after));
        tally(other, anchor.get("useridx").getAsInt(), coins + 2 * cost, tally);

        // Castle, dearer than what demo has left, picked and sent the same way: the quick recharge shows, nothing taken, the
        // tally as it was, the other gets neither a gift nor new coins
        int castle = get("/v3_7_3/getgiftjson.aspx").getAsJsonArray("dt").get(3).getAsJsonObject().get("giftid").getAsInt();
        com.google.android.material.tabs.TabLayout tabs = panel.getDialog().findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("Gifts".contentEquals(((android.widget.TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_content)).getText())) tabs.getTabAt(i).select();
        }
        Jobs.waitFor("the dearer gift in the gifts' tab", () -> pick(layer.getChildFragmentManager(), castle) != null);
        panel.getDialog().findViewById(R.id.gift_send).performClick();
        quickRecharge();
        assertEquals(after, (long) cash.get(cash.size() - 1));
        assertEquals(room.getString(R.string.room_cash, String.valueOf(coins + 2 * cost)), tally.getText().toString());
        other.socket.setSoTimeout(1000);
        org.junit.Assert.assertThrows(java.net.SocketTimeoutException.class, () -> other.next("onDefaultMessage"));
        // a viewer who comes in later reads the same coins
        assertEquals(coins + 2 * cost, micCoins(new Other(anchor.get("roomid").getAsInt())));

        // the treasure box the server's configuration (13) turns on: a tap opens the lucky box
        View box = layer.getView().findViewById(R.id.iv_box_activity);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(layer.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LucklyBoxDF));
    }

    @Test
    public void aRedPacketIsSharedWithTheOtherUserInTheRoom() throws Exception {
        JsonObject anchor = firstAnchor();
        Other other = new Other(anchor.get("roomid").getAsInt());
        enterRoom(anchor);
        long before = AppHolder.getInstance().getCash();

        // the red packet gift (2500) in the gift panel opens its launcher, which asks for the server's least amount
        layer.getView().findViewById(R.id.iv_gift).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GiftPanelDF panel = (GiftPanelDF) layer.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftPanelDF).findFirst().get();
        // the new user's tab comes first: the gifts' tab
        com.google.android.material.tabs.TabLayout tabs = panel.getDialog().findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            android.widget.TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_content);
            if ("Gifts".contentEquals(title.getText())) tabs.getTabAt(i).select();
        }
        Jobs.waitFor("the red packet in the panel", () -> pick(layer.getChildFragmentManager(), 2500) != null);
        panel.getDialog().findViewById(R.id.gift_send).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LaunchPacketDialogFragment launch = (LaunchPacketDialogFragment) layer.getParentFragmentManager().findFragmentByTag("LaunchPacketDialogFragment");
        assertEquals(room.getString(R.string.packet_least_coin, "100"),
                ((android.widget.TextView) launch.getDialog().findViewById(R.id.red_packet_tip)).getText().toString());
        ((EditText) launch.getDialog().findViewById(R.id.packet)).setText("100");
        launch.getDialog().findViewById(R.id.launch_packet).performClick();

        int index = other.message(268539416).getInt(8);
        RoomProtocol.write(other.out, "openRedPacket", index);
        int othersShare = ByteBuffer.wrap((byte[]) RoomProtocol.fromJson(other.next("onRedPacketResult").get(0), byte[].class))
                .order(ByteOrder.LITTLE_ENDIAN).getInt(4);
        assertTrue(othersShare > 0);

        // the packet rains on the sender's screen too; grabbing it brings the rest and the takers' list
        Jobs.waitFor("the red packet on the screen", () -> room.getSupportFragmentManager().findFragmentByTag("RedPacketRainDialogFragment") != null);
        RedPacketRainDialogFragment rain = (RedPacketRainDialogFragment) room.getSupportFragmentManager().findFragmentByTag("RedPacketRainDialogFragment");
        // its sender line shows whole, in light words on the see-through window
        android.widget.TextView sender = first(rain.getView(), android.widget.TextView.class);
        Jobs.waitFor("the red packet laid out", () -> sender.getLayout() != null);
        assertEquals(room.getString(R.string.packet_message, "Demo"), sender.getText().toString());
        assertTrue(sender.getLayout().getHeight() <= sender.getHeight());
        assertTrue(android.graphics.Color.luminance(sender.getCurrentTextColor()) > 0.5f);
        button((ViewGroup) rain.getView()).performClick();
        Jobs.waitFor("the takers' list", () -> packetRanks != null);
        assertTrue(packetRanks.getRanks().stream().anyMatch(r -> r.getUserIdx() == other.idx && r.getCash() == othersShare));
        Jobs.waitFor("the takers' list on the screen", () -> room.getSupportFragmentManager().findFragmentByTag("RedPacketRankDialogFragment") != null);
        // titled with its sender, who was reported with the grab
        Fragment takers = room.getSupportFragmentManager().findFragmentByTag("RedPacketRankDialogFragment");
        Jobs.waitFor("the takers' list shown", () -> takers.getView() != null);
        assertEquals(room.getString(R.string.packet_message, "Demo"), first(takers.getView(), android.widget.TextView.class).getText().toString());
        Jobs.waitFor("the balance less the packet plus demo's share", () -> cash.contains(before - 100 + packetRanks.getOwnCash()));
    }

    @Test
    public void theAnchorInHisOwnRoomMakesAViewerAManagerAndPutsAnotherOut() throws Exception {
        JsonObject anchor = firstAnchor(); // Anchor 1's room
        Other rider = new Other(anchor.get("roomid").getAsInt(), "rider");
        Other demo = new Other(anchor.get("roomid").getAsInt(), "demo");
        enterRoom(anchor, "anchor1");

        // the rider's card, its more menu: Make admin, and OK; the rider is asked and takes it
        onCard(rider, "hi anchor", R.string.menu_invite_to_be_admin);
        assertEquals(AppHolder.getInstance().getUserIdx(), rider.next("onReceiveAddAdmin").get(1).getAsInt());
        RoomProtocol.write(rider.out, "responseAdminRequest", true, AppHolder.getInstance().getUserIdx());
        Jobs.waitFor("the new manager told to the anchor", () -> room.getString(R.string.add_admin_success).equals(ShadowToast.getTextOfLatestToast()));

        // the rider's card: Invite to go live, and OK; the rider is asked, the anchor told it went out, then that the rider said no
        Thread.sleep(1100); // ClickThrottle
        onCard(rider, "hi anchor", R.string.menu_invite_live);
        assertEquals(AppHolder.getInstance().getUserIdx(), rider.message(268538998).getInt(0));
        Jobs.waitFor("the invitation sent", () -> room.getString(R.string.live_invite_success).equals(ShadowToast.getTextOfLatestToast()));
        RoomProtocol.write(rider.out, "responseInviteLiveRequest", false, AppHolder.getInstance().getUserIdx(), rider.idx);
        Jobs.waitFor("the invitation refused", () -> room.getString(R.string.live_invite_fail).equals(ShadowToast.getTextOfLatestToast()));

        // demo's card: Mute, and OK; demo hears it (muted, done, by the anchor); its refused lines: demoMutedByTheAnchor...
        Thread.sleep(1100); // ClickThrottle
        onCard(demo, "hi anchor", R.string.menu_block);
        assertEquals("[1,1," + AppHolder.getInstance().getUserIdx() + "," + demo.idx + "]", demo.next("onForbiddenTalk").toString());
        Jobs.waitFor("the mute told to the anchor", () -> ShadowToast.showedToast(room.getString(R.string.room_stop_talk_success)));

        // demo's card: Remove from room, and OK; demo is put out and leaves the anchor's list of viewers
        RecyclerView viewers = layer.getView().findViewById(R.id.recycler_room_user);
        int before = viewers.getAdapter().getItemCount();
        Thread.sleep(1100); // ClickThrottle
        onCard(demo, "hi anchor", R.string.menu_kick_out);
        assertEquals(11, demo.next("onEnterRoomFailed").get(0).getAsInt());
        Jobs.waitFor("demo off the viewers", () -> viewers.getAdapter().getItemCount() == before - 1);
        // the rider leaves the room, and the anchor's list of viewers
        RoomProtocol.write(rider.out, "exitRoom");
        Jobs.waitFor("the rider off the viewers", () -> viewers.getAdapter().getItemCount() == before - 2);
    }

    @Test
    public void demoMutedByTheAnchorIsToldAndItsNextLineIsRefused() throws Exception {
        JsonObject anchor = firstAnchor();
        Other anchor1 = new Other(anchor.get("roomid").getAsInt(), "anchor1");
        enterRoom(anchor);
        long before = AppHolder.getInstance().getCash();
        // the anchor's card's Mute (forbiddenTalk) on demo: demo's room says who muted demo
        RoomProtocol.write(anchor1.out, "forbiddenTalk", true, AppHolder.getInstance().getUserIdx());
        Jobs.waitFor("the mute on demo's screen", () -> dialog(room.getString(R.string.room_be_stop_talk, "Anchor 1")) != null);
        // its Chat opens the input with the barrage on; demo's coins spent outside the app, short of the barrage's price,
        // the line is refused: the quick recharge shows, and the anchor is told nothing
        int price = Integer.parseInt(ConfigManager.getInstance().getConfigString(6));
        server.recharge("demo", price - 1 - before);
        ((androidx.appcompat.app.AlertDialog) dialog(room.getString(R.string.room_be_stop_talk, "Anchor 1")))
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) layer.getView().findViewById(R.id.edit_input)).setText("a barrage now");
        layer.getView().findViewById(R.id.bt_send).performClick();
        quickRecharge();
        // the coins back, the line goes as a barrage, the anchor's first: the one price taken, its copy in the chat
        server.recharge("demo", before - price + 1);
        ((EditText) layer.getView().findViewById(R.id.edit_input)).setText("a barrage then");
        layer.getView().findViewById(R.id.bt_send).performClick();
        ByteBuffer line = anchor1.message(629);
        assertEquals(2, line.getInt(0));
        assertEquals("a barrage then", text(line));
        ListAdapter lines = ((ListView) layer.getView().findViewById(R.id.recycler_message)).getAdapter();
        Jobs.waitFor("the barrage's price taken and its chat line", () -> cash.contains(before - price)
                && java.util.stream.IntStream.range(0, lines.getCount()).anyMatch(i -> String.valueOf(((Chat) lines.getItem(i)).getContent()).endsWith("a barrage then")));
        // the anchor's Invite to go live: demo is asked, and Ignore tells the anchor no
        RoomProtocol.write(anchor1.out, "requestPhone", AppHolder.getInstance().getUserIdx());
        assertEquals(0, anchor1.message(268538999).getInt(108));
        Jobs.waitFor("the invitation on demo's screen", () -> dialog(room.getString(R.string.request_invite_live, "Anchor 1")) != null);
        ((androidx.appcompat.app.AlertDialog) dialog(room.getString(R.string.request_invite_live, "Anchor 1")))
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, anchor1.message(268538999).getInt(108));
        // demo's next line, the barrage switched off, is refused: its tip shows
        layer.getView().findViewById(R.id.ss_switch).performClick();
        ((EditText) layer.getView().findViewById(R.id.edit_input)).setText("may I speak");
        layer.getView().findViewById(R.id.bt_send).performClick();
        Jobs.waitFor("the refusal's tip", () -> "You are muted in this room".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The anchor's coins told to the other (268538995: the anchor's idx, its coins) and read on demo's tally. */
    private void tally(Other other, int anchorIdx, long coins, android.widget.TextView tally) throws Exception {
        ByteBuffer told = other.message(268538995);
        assertEquals(anchorIdx, told.getInt(0));
        assertEquals(coins, told.getLong(4));
        Jobs.waitFor("the anchor's coins on demo's tally", () -> room.getString(R.string.room_cash, String.valueOf(coins)).contentEquals(tally.getText()));
    }

    /** The anchor's coins in the mic record the user got at entry (onInitMobileMicList, a long at 112). */
    private static long micCoins(Other other) throws Exception {
        return ByteBuffer.wrap((byte[]) RoomProtocol.fromJson(other.next("onInitMobileMicList").get(0), byte[].class)).order(ByteOrder.LITTLE_ENDIAN).getLong(112);
    }

    /** The layer's quick recharge sheet, waited for (the clock runs, for the frames: their barrier holds the socket's callbacks). */
    private View quickRecharge() {
        View[] quick = new View[1];
        Jobs.waitFor("the quick recharge", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return (quick[0] = layer.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof com.tg.live.ui.view.QuickRechargeView)
                    .map(Fragment::getView).filter(java.util.Objects::nonNull).findFirst().orElse(null)) != null;
        });
        return quick[0];
    }

    /** The dialog on this room's screen whose message is the text (an earlier test's room, still open, shows its own). */
    private android.app.Dialog dialog(String message) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View text = d.findViewById(android.R.id.message);
            android.content.Context owner = d.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof android.app.Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
            if (d.isShowing() && owner == room && text instanceof android.widget.TextView && message.contentEquals(((android.widget.TextView) text).getText())) return d;
        }
        return null;
    }

    @Test
    public void demoPutOutOfARoomOpensAnotherThatPlays() throws Exception {
        JsonObject anchor = firstAnchor(); // Anchor 1's room
        Other anchor1 = new Other(anchor.get("roomid").getAsInt(), "anchor1");
        enterRoom(anchor);
        // a guest comes in (its entry line due 500 ms later), and 200 ms on Anchor 1 removes demo by demo's card
        // (kickOut: the user's idx, the seconds); demo is told and the room closes
        android.widget.TextView count = layer.getView().findViewById(R.id.tv_online_count);
        String viewers = count.getText().toString();
        new Other(anchor.get("roomid").getAsInt());
        Jobs.waitFor("the guest's entry", () -> !viewers.contentEquals(count.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        RoomProtocol.write(anchor1.out, "kickOut", AppHolder.getInstance().getUserIdx(), 0);
        Jobs.waitFor("demo put out", () -> room.isFinishing());
        assertEquals(room.getString(R.string.room_kicked_by_admin_0), ShadowToast.getTextOfLatestToast());
        // the closed room is destroyed, as the system does, and the guest's entry line comes due on it: nothing throws
        roomScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        entered = roomRead = false;
        openRoom(get("/live/part_list_11.aspx?part=1&page=1").getAsJsonObject("data").getAsJsonArray("list").get(1).getAsJsonObject());
    }

    @Test
    public void theBindPromptClosedOpensOneQuickRecharge() throws Exception {
        server.askPhoneBeforePaying(1);
        try {
            enterRoom(firstAnchor());
            Jobs.waitFor("the pay host's switch", () -> AppHolder.getInstance().getBindPhoneSwitch() == 1);
        } finally {
            server.askPhoneBeforePaying(0);
        }
        layer.getView().findViewById(R.id.iv_gift).performClick();
        Jobs.waitFor("the gift panel", () -> layer.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GiftPanelDF && ((GiftPanelDF) f).getDialog() != null));
        ((GiftPanelDF) layer.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof GiftPanelDF).findFirst().get())
                .getDialog().findViewById(R.id.tv_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((com.tg.live.ui.df.RechargeBindDF) room.getSupportFragmentManager().findFragmentByTag(com.tg.live.ui.df.RechargeBindDF.class.getName()))
                .getDialog().findViewById(R.id.iv_close).performClick();
        quickRecharge();
        assertEquals(1, layer.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof com.tg.live.ui.view.QuickRechargeView).count());
    }

    /** The other's chat line, tapped, opens its card: the card's more button, the menu's item, the confirmation's OK. */
    private void onCard(Other other, String text, int item) throws Exception {
        RoomProtocol.write(other.out, "sendPhoneChat", 0, text, 0);
        ListView lines = layer.getView().findViewById(R.id.recycler_message);
        int[] row = {-1};
        Jobs.waitFor("the other's line", () -> {
            for (int i = lines.getAdapter().getCount() - 1; i >= 0; i--) {
                if (((Chat) lines.getAdapter().getItem(i)).getFromUserIdx() == other.idx) return (row[0] = i) >= 0;
            }
            return false;
        });
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 1080, 4000);
        lines.getChildAt(row[0] - lines.getFirstVisiblePosition()).findViewById(R.id.rl_message_bg).performClick();
        Fragment[] card = new Fragment[1];
        Jobs.waitFor("the other's card", () -> (card[0] = room.getSupportFragmentManager().findFragmentByTag("dialog_user_fragment")) != null
                && card[0].getView() != null && card[0].getView().findViewById(R.id.iv_more).getVisibility() == View.VISIBLE);
        card[0].getView().findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView();
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (room.getString(item).contentEquals(first(menu.getChildAt(i), android.widget.TextView.class).getText())) menu.performItemClick(menu.getChildAt(i), i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog)
                ((androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ActionTipDialogFragment")).getDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A room chat line's text (629): from 12, up to its first 0. */
    private static String text(ByteBuffer line) {
        String text = new String(line.array(), 12, 512, StandardCharsets.UTF_8);
        return text.substring(0, text.indexOf('\0') < 0 ? text.length() : text.indexOf('\0'));
    }

    /** The first view of the type in the tree. */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static View button(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.widget.Button) return group.getChildAt(i);
        }
        return null;
    }

    /** Taps the gift's cell in the open gift panel (once it has loaded); the gift, once it is selected. */
    private static Gift pick(FragmentManager fm, int giftId) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof GiftPanelDF && ((GiftPanelDF) f).getDialog() != null) {
                View root = ((GiftPanelDF) f).getDialog().getWindow().getDecorView();
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, 1080, root.getMeasuredHeight());
                return pick(root, giftId);
            }
        }
        return null;
    }

    private static Gift pick(View view, int giftId) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof GiftAdapter) {
            RecyclerView grid = (RecyclerView) view;
            GiftAdapter adapter = (GiftAdapter) grid.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Gift gift = adapter.getGift(i);
                RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(i);
                if (gift != null && gift.getGiftId() == giftId && cell == null) {
                    grid.scrollToPosition(i); // a cell below the grid's first row: scrolled to
                } else if (gift != null && gift.getGiftId() == giftId) {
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
