package com.tg.live.ui.module.voice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.databinding.RoomSettingBinding;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.ui.df.VipOnlineDialog;
import com.tg.live.ui.fragment.VipDialogVipFragment;
import com.tg.live.ui.view.ShareDialog;
import com.tg.live.WebPages;
import com.tg.live.manager.FollowManager;
import com.tg.live.ui.module.voice.df.VoiceGiftPanelDF;
import androidx.fragment.app.Fragment;

import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.module.voice.df.VoicePwdFragment;
import com.tg.live.ui.module.voice.df.VoiceTopicDF;
import com.tg.live.ui.module.voice.fragment.VoiceEmptyFragment;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.ui.module.voice.fragment.VoiceTalkFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import stubserver.RoomProtocol;
import stubserver.StubServer;

/** From the voice lobby a user enters a voice room, which shows its name and topic, and chats, and back from the home screen is in its voice channel still, once; the owner's settings change its notice, let users up without asking (on the first guest seat, the switch showing it when opened again), show the seats' gift counts, each gift's line once in the owner's chat, and share the room; a follower of the owner opens the guard page from its tip in the chat, whose links share the room, open the chat input and the gift panel to the owner; a locked room lets in on its password only, a closed one shows its empty page; a VIP who entered is on the VIP list; a horn that another user sends flies over the room; the room's input sends a room barrage (flying, seen by another user in the room), a horn and a delivery (to a user in a live room, as a room of the other kind) at their prices, refused short of coins with the quick recharge shown; a live room's delivery at the door opens that live room, and the room's banners turn on after a delivery at the door. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomJobTest {
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @After
    public void leave() {
        EventBus.getDefault().unregister(this);
        BaseSocket.getInstance().exitRoom();
    }

    @Test
    public void aUserEntersFromTheLobbyAndChats() throws Exception {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        View main = VoiceLobby.shown(voice, VoiceMainFragment.class).getView();
        main.findViewById(R.id.iv_public_talk).performClick();
        ((EditText) main.findViewById(R.id.edit_input)).setText("hello voice room");
        main.findViewById(R.id.bt_send).performClick();

        RecyclerView chats = main.findViewById(R.id.rv_public_chat);
        Jobs.waitFor("the line in the room's chat", () -> chats.getAdapter().getItemCount() > 0
                && VoiceRoom.getInstance().getPublicChatList().stream().anyMatch(c -> "hello voice room".equals(c.getContent())
                && "Demo".equals(c.getFromUserName())));
        // a second line: the newest at 0, the reversed list's bottom row, and each line drawn once
        ((EditText) main.findViewById(R.id.edit_input)).setText("second line");
        main.findViewById(R.id.bt_send).performClick();
        Jobs.waitFor("the second line", () -> "second line".equals(VoiceRoom.getInstance().findLastChat().getContent()));
        layout(chats);
        assertTrue(texts(chats.findViewHolderForAdapterPosition(0).itemView).contains("second\u00a0line"));
        String drawn = texts(chats);
        assertEquals(drawn, 1, drawn.split("second\u00a0line", -1).length - 1);
        assertEquals(drawn, 1, drawn.split("hello\u00a0voice\u00a0room", -1).length - 1);

        // a line over 40 characters is refused and stays in the input
        send(main, "a line of chat that runs past forty letters");
        assertEquals("a line of chat that runs past forty letters",
                ((EditText) main.findViewById(R.id.edit_input)).getText().toString());

        // demo goes to the home screen and back: the others in the room's voice channel hear demo neither leave nor join again
        int demo = AppHolder.getInstance().getUserIdx();
        java.util.List<String> heard = new java.util.ArrayList<>();
        io.agora.rtc.RtcEngine other = io.agora.rtc.RtcEngine.create(voice, "other", new io.agora.rtc.IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                if (uid == demo) heard.add("joined");
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                if (uid == demo) heard.add("left");
            }
        });
        other.joinChannel(null, "voice_room_" + VoiceLobby.roomId(), "", demo + 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of("joined"), heard);
        VoiceLobby.homeAndBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of("joined"), heard);
        other.leaveChannel();

        // the phone turned with the emoji panel open: the room is built again
        main.findViewById(R.id.view_emj).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VoiceLobby.shown(VoiceLobby.turn(), VoiceMainFragment.class);
    }

    @Test
    public void aHornThatAnotherUserSendsFliesInTheVoiceRoom() throws Exception {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        View main = VoiceLobby.shown(voice, VoiceMainFragment.class).getView();
        OtherUser rider = new OtherUser("rider");
        server.recharge("rider", 1000); // the horn's price, bought outside the app (its payments stay unpaid)
        // the rider's horn as the live room's chat switch sends it: its fields as elements of a Log
        String log = "<Log><Fr>" + java.util.Base64.getEncoder().encodeToString("Rider".getBytes("GB2312")) + "</Fr><Tx>a horn for all</Tx><CF>"
                + rider.idx + "</CF><Ml>1</Ml></Log>";
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // frames at the clock's pace, so a flight takes its time
        RoomProtocol.write(rider.out, "sendHornChat", rider.idx, log.getBytes("GB2312"));
        Jobs.waitFor("the horn flying in the room's lanes", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // the clock runs, for the frames
            com.tg.barrageview.BarrageControlLayout lanes = lanes(main);
            return lanes != null && lanes.getBarrageRoadLayoutList().stream().anyMatch(lane -> lane.getBarrage() instanceof com.tg.live.entity.Barrage
                    && "a horn for all".equals(((com.tg.live.entity.Barrage) lane.getBarrage()).getContent()));
        });
        rider.socket.close();
    }

    @Test
    public void theInputSendsABarrageAHornAndADeliveryAtTheirPricesAndALiveRoomsDeliveryOpensThatRoom() throws Exception {
        server.recharge("demo", 1100); // a room barrage and a horn, bought outside the app (its payments stay unpaid)
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        VoiceMainFragment fragment = VoiceLobby.shown(voice, VoiceMainFragment.class);
        View main = fragment.getView();
        long before = AppHolder.getInstance().getCash();
        EventBus.getDefault().register(this);
        OtherUser rider = new OtherUser("rider"); // in the same voice room
        OtherUser anchor1 = new OtherUser("anchor1");
        int liveRoom = anchor1.enterLive(); // over in a live room
        TextView label = main.findViewById(R.id.bt_room_horn);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // frames at the clock's pace, so a flight takes its time

        // the switch on, the label reads Room: the rider sees the barrage (demo, type 0, the line), it flies over demo's room, its price taken
        main.findViewById(R.id.iv_public_talk).performClick();
        main.findViewById(R.id.ss_switch).performClick();
        assertEquals(voice.getString(R.string.room), label.getText().toString());
        send(main, "over the room");
        java.nio.ByteBuffer shot = rider.message(60034);
        assertEquals(AppHolder.getInstance().getUserIdx(), shot.getInt(0));
        assertEquals(0, shot.getInt(4));
        assertEquals("over the room", new String(shot.array(), 8, shot.capacity() - 8, StandardCharsets.UTF_8));
        Jobs.waitFor("the barrage flying and its price taken", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // the clock runs, for the frames
            com.tg.barrageview.BarrageControlLayout lanes = lanes(main);
            return cash.contains(before - 100) && lanes != null && lanes.getBarrageRoadLayoutList().stream().anyMatch(lane -> lane.getBarrage()
                    instanceof com.tg.live.entity.Barrage && "over the room".equals(((com.tg.live.entity.Barrage) lane.getBarrage()).getContent()));
        });
        // frames at once again, the one due run: a frame held back holds back the room's later lines
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));

        // the label tapped: Horn, which reaches the user in the live room as the app reads a horn
        main.findViewById(R.id.iv_public_talk).performClick();
        main.findViewById(R.id.bt_room_horn).performClick();
        assertEquals(voice.getString(R.string.horn), label.getText().toString());
        send(main, "a horn from the voice room");
        com.tg.live.util.XmlUtil log = Jobs.hornLog(anchor1.next("onShowBroadcastContent"));
        assertEquals("a horn from the voice room", log.getAttribute("Tx"));
        assertEquals(String.valueOf(AppHolder.getInstance().getUserIdx()), log.getAttribute("CF"));
        Jobs.waitFor("the horn's price taken", () -> cash.contains(before - 1100));

        // tapped again: Delivery; short of coins it is refused and the room's quick recharge shows
        main.findViewById(R.id.iv_public_talk).performClick();
        main.findViewById(R.id.bt_room_horn).performClick();
        assertEquals(voice.getString(R.string.delivery), label.getText().toString());
        send(main, "come to the voice room");
        Fragment[] recharge = new Fragment[1];
        Jobs.waitFor("the quick recharge", () -> (recharge[0] = fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.tg.live.ui.view.QuickRechargeView).findFirst().orElse(null)) != null);
        ((androidx.fragment.app.DialogFragment) recharge[0]).getDialog().cancel();
        // with the coins it goes, nothing taken before: the user in the live room gets it as a room of the other kind (msgtype 10)
        server.recharge("demo", 2100);
        main.findViewById(R.id.iv_public_talk).performClick();
        send(main, "come to the voice room");
        com.google.gson.JsonObject got = new com.google.gson.JsonParser().parse(new String(anchor1.message(268538984).array(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(10, got.get("msgtype").getAsInt());
        assertEquals(VoiceLobby.roomId(), got.get("roomid").getAsInt());
        assertEquals("come to the voice room", got.get("message").getAsString());
        Jobs.waitFor("the delivery's price taken", () -> cash.contains(before - 1000));

        // the live room's delivery reaches demo's door after demo's own; tapped, its jump's confirm opens that live room
        server.recharge("anchor1", 2000);
        RoomProtocol.write(anchor1.out, "sendTransfer", 1, "come to the live room", 0, 1);
        ViewGroup door = main.findViewById(R.id.trans_door_view);
        Jobs.tapDoorLine(door, "come to the live room");
        AlertDialog jump = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(voice.getString(R.string.transport_msg, "Anchor 1"), ((TextView) jump.findViewById(android.R.id.message)).getText().toString());
        Thread.sleep(1100); // ClickThrottle: the room opens on a tap a second after the last
        shadowOf(voice).clearNextStartedActivities();
        jump.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.tg.live.ui.activity.RoomActivity.class.getName(), shadowOf(voice).getNextStartedActivity().getComponent().getClassName());
        assertEquals(liveRoom, AppHolder.currentRoom.getRoomId());
        rider.socket.close();
        anchor1.socket.close();
    }

    @Test
    public void theRoomsBannerTurnsOnAfterADeliveryAtTheDoor() throws Exception {
        server.putUpRoomBanner("Voice week", 2); // the voice rooms' second banner
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        View main = VoiceLobby.shown(voice, VoiceMainFragment.class).getView();
        androidx.viewpager.widget.ViewPager banner = (androidx.viewpager.widget.ViewPager) ((ViewGroup) main.findViewById(R.id.c_room_banner)).getChildAt(0);
        Jobs.waitFor("the room's two banners", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        OtherUser rider = new OtherUser("rider");
        server.recharge("rider", 2000); // a delivery, bought outside the app
        RoomProtocol.write(rider.out, "voiceShotBarrage", -1, 2, "to the door".getBytes(StandardCharsets.UTF_8));
        ViewGroup door = main.findViewById(R.id.trans_door_view);
        Jobs.waitFor("the delivery at the door", () -> Jobs.doorLine(door, "to the door") != null);
        // the banner turns a page every 3 s, the delivery showing or not
        int page = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertTrue(page != banner.getCurrentItem());
        rider.socket.close();
    }

    /** The balances the room server told the app (1203). */
    private final java.util.List<Long> cash = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(com.tg.live.entity.socket.RoomMessageDeliver event) {
        if (event.getCode() == 1203) {
            cash.add(((Number) event.getArg1()).longValue());
        }
    }

    /** Types the line into the open input and taps send. */
    private static void send(View main, String line) {
        ((EditText) main.findViewById(R.id.edit_input)).setText(line);
        main.findViewById(R.id.bt_send).performClick();
    }

    /** The room's barrage lanes, once shown. */
    private static com.tg.barrageview.BarrageControlLayout lanes(View v) {
        if (v instanceof com.tg.barrageview.BarrageControlLayout) return (com.tg.barrageview.BarrageControlLayout) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            com.tg.barrageview.BarrageControlLayout found = lanes(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The texts the view shows, one a line. */
    private static String texts(View v) {
        StringBuilder all = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void theRoomShowsItsNameAndItsTopic() throws Exception {
        VoiceMainFragment main = VoiceLobby.shown(VoiceLobby.enter(VoiceLobby.home("demo")), VoiceMainFragment.class);
        TextView name = main.getView().findViewById(R.id.tv_room_name);
        Jobs.waitFor("the room's name", () -> "Voice 1".contentEquals(name.getText()));
        Thread.sleep(1100); // ClickThrottle
        main.getView().findViewById(R.id.tv_room_notice).performClick();
        View[] topic = new View[1];
        Jobs.waitFor("the topic", () -> main.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VoiceTopicDF && (topic[0] = f.getView()) != null));
        assertEquals("Songs of the night", ((TextView) topic[0].findViewById(R.id.tv_topic_title)).getText().toString());
        assertEquals("Take a seat and sing along", ((TextView) topic[0].findViewById(R.id.tv_topic_content)).getText().toString());
    }

    @Test
    public void theOwnersSettingsChangeTheNoticeAndLetUsersUpWithoutAsking() throws Exception {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("host1"));
        VoiceMainFragment main = VoiceLobby.shown(voice, VoiceMainFragment.class);
        OtherUser rider = new OtherUser("rider");
        rider.message(60006); // the room's info as the rider entered
        Jobs.waitFor("the owner's own record", () -> VoiceRoom.getInstance().getRoomUserWithId(AppHolder.getInstance().getUserIdx()) != null
                && VoiceRoom.getInstance().getRoomUserWithId(rider.idx) != null);
        Thread.sleep(1100); // ClickThrottle
        main.getView().findViewById(R.id.iv_room_bg).performClick();
        RoomSettingActivity settings = Robolectric.buildActivity(RoomSettingActivity.class, shadowOf(voice).getNextStartedActivity()).setup().get();
        RoomSettingBinding binding = DataBindingUtil.getBinding(((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle(); // the rows' taps are bound on the next frame
        try {
            // the notice, typed in the owner's dialog: the room hears the room's info again, and the topic shows it
            tap(binding.rowNotice);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            edits((ViewGroup) dialog.getWindow().getDecorView(), new java.util.ArrayList<>()).get(0).setText("Tonight: duets");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the dialog's button answers through the looper
            assertEquals("Tonight: duets", new String(rider.message(60006).array(), 388, 14, StandardCharsets.UTF_8));
            Jobs.waitFor("the new notice", () -> "Tonight: duets".equals(VoiceRoom.getInstance().getAnnouncement().getRoomNotifyContent()));
            main.getView().findViewById(R.id.tv_room_notice).performClick();
            View[] topic = new View[1];
            Jobs.waitFor("the topic", () -> main.getChildFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof VoiceTopicDF && (topic[0] = f.getView()) != null));
            assertEquals("Tonight: duets", ((TextView) topic[0].findViewById(R.id.tv_topic_content)).getText().toString());

            // the mic switch: a user asking for a seat goes up on a free one at once
            tap(binding.switchMic);
            assertEquals(1, rider.message(60053).getInt(0));
            RoomProtocol.write(rider.out, "voiceRequestPhone", rider.idx, 0, true);
            Jobs.waitFor("the rider on the first guest seat", () -> VoiceRoom.getInstance().getAnchorWithId(rider.idx) != null
                    && VoiceRoom.getInstance().getAnchorWithId(rider.idx).getPhoneNo() == 2);

            // the gift counter switch, off at first: on, the rider's seat shows its gifts' sum (Kiss, 10 coins each)
            OtherUser giver = new OtherUser("demo");
            RoomProtocol.write(giver.out, "voiceRoomGift", 2, 1, 0, String.valueOf(rider.idx));
            Jobs.waitFor("the rider's gift", () -> VoiceRoom.getInstance().getAnchorWithId(rider.idx).getCash() == 10);
            RecyclerView seats = VoiceLobby.shown(voice, VoiceTalkFragment.class).getView().findViewById(R.id.rv_seat);
            assertEquals(false, binding.switchLock.isChecked());
            assertEquals(null, counter(seats));
            tap(binding.switchLock);
            assertEquals("10", counter(seats));
            // two gifts at once (Kiss x3, Rose x7): the counter sums them, the owner's chat shows each gift's line once
            RoomProtocol.write(giver.out, "voiceRoomGift", 2, 3, 0, String.valueOf(rider.idx));
            RoomProtocol.write(giver.out, "voiceRoomGift", 1, 7, 0, String.valueOf(rider.idx));
            Thread.sleep(300); // both arrive before the room's screen runs
            Jobs.waitFor("the seat's counter the sum of the gifts", () -> "47".equals(counter(seats)));
            RecyclerView chats = main.getView().findViewById(R.id.rv_public_chat);
            layout(chats);
            String drawn = texts(chats);
            assertEquals(drawn, 1, drawn.split("KissX3", -1).length - 1);
            assertEquals(drawn, 1, drawn.split("RoseX7", -1).length - 1);
            giver.socket.close();
            // the Share row shares the room as the guard page does: the settings close on the room's share sheet
            tap(binding.rowShare);
            assertTrue(settings.isFinishing());
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo).performClick();
            assertEquals("Voice 1", shadowOf(voice).getNextStartedActivity().getStringExtra("share_room_title"));
            // the settings opened again show both switches on; one tap turns auto-up off
            Thread.sleep(1100); // ClickThrottle
            main.getView().findViewById(R.id.iv_room_bg).performClick();
            RoomSettingActivity again = Robolectric.buildActivity(RoomSettingActivity.class, shadowOf(voice).getNextStartedActivity()).setup().get();
            RoomSettingBinding shown = DataBindingUtil.getBinding(((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(true, shown.switchLock.isChecked());
            assertEquals(true, shown.switchMic.isChecked());
            tap(shown.switchMic);
            assertEquals(0, rider.message(60053).getInt(0));
        } finally {
            BaseSocket.getInstance().voiceChangeRoomAnnouncement("Songs of the night", "Take a seat and sing along".getBytes(StandardCharsets.UTF_8));
            rider.socket.close();
        }
    }

    @Test
    public void aFollowerOfTheOwnerOpensTheGuardPageFromItsTipAndItsLinksShareChatAndGive() throws Exception {
        OtherUser owner = new OtherUser("host1");
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        VoiceMainFragment main = VoiceLobby.shown(voice, VoiceMainFragment.class);
        // demo follows the owner from its card, tapped among the room's users
        RecyclerView users = main.getView().findViewById(R.id.rv_room_user);
        Jobs.waitFor("the owner among the room's users", () -> VoiceRoom.getInstance().getRoomUserWithId(owner.idx) != null);
        layout(users);
        users.findViewHolderForAdapterPosition(VoiceRoom.getInstance().getRoomUserList().indexOf(VoiceRoom.getInstance().getRoomUserWithId(owner.idx))).itemView.performClick();
        Jobs.waitFor("the owner's card", () -> voice.getSupportFragmentManager().findFragmentByTag("dialog_user_fragment") != null
                && voice.getSupportFragmentManager().findFragmentByTag("dialog_user_fragment").getView() != null);
        voice.getSupportFragmentManager().findFragmentByTag("dialog_user_fragment").getView().findViewById(R.id.tv_follow).performClick();
        Jobs.waitFor("the owner followed", () -> FollowManager.getInstance().isFollowing(owner.idx));

        // three minutes on, the guard tip in the chat; each tap on it opens the guard page, each link does its thing
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(3));
        WebPages.tap(guardPage(main), "Share the room");
        shadowOf(Looper.getMainLooper()).idle(); // the page's call comes to the screen through the looper
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo).performClick();
        assertEquals("Voice 1", shadowOf(voice).getNextStartedActivity().getStringExtra("share_room_title"));
        WebPages.tap(guardPage(main), "Send a message");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getView().findViewById(R.id.edit_input).isShown());
        WebPages.tap(guardPage(main), "Send a gift");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment[] gifts = new Fragment[1];
        Jobs.waitFor("the gift panel", () -> (gifts[0] = main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceGiftPanelDF && f.getView() != null).findFirst().orElse(null)) != null);
        assertEquals("Host 1", ((TextView) gifts[0].getView().findViewById(R.id.gift_to)).getText().toString());
        owner.socket.close();
    }

    /** Taps the guard tip in the room's chat: the guard page's web view, over the room. */
    private static android.webkit.WebView guardPage(VoiceMainFragment main) {
        RecyclerView chats = main.getView().findViewById(R.id.rv_public_chat);
        layout(chats);
        java.util.List<com.tg.live.entity.Chat> lines = VoiceRoom.getInstance().getPublicChatList();
        chats.findViewHolderForAdapterPosition(lines.indexOf(lines.stream().filter(c -> c.getChatType() == 1).findFirst().get())).itemView.performClick();
        Fragment[] page = new Fragment[1];
        Jobs.waitFor("the guard page", () -> (page[0] = main.getChildFragmentManager().findFragmentByTag("openGuardDF")) != null && page[0].getView() != null);
        return WebPages.in(page[0].getView());
    }

    /** Lays the list out on the screen's width, its rows made. */
    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
    }

    @Test
    public void aLockedRoomLetsInOnItsPasswordOnly() {
        int roomId = VoiceLobby.roomId();
        server.voiceRoutes.setPassword(roomId, "1234");
        try {
            VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
            VoicePwdFragment pwd = VoiceLobby.shown(voice, VoicePwdFragment.class);
            assertEquals("Confirm", ((TextView) pwd.getView().findViewById(R.id.tv_sure)).getText().toString());
            type(pwd, "1111");
            pwd.getView().findViewById(R.id.tv_sure).performClick();
            Jobs.waitFor("the wrong password refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(false, VoiceRoom.getInstance().isEnterVoiceRoom());

            type(pwd, "1234");
            pwd.getView().findViewById(R.id.tv_sure).performClick();
            Jobs.waitFor("the room entered", () -> VoiceRoom.getInstance().isEnterVoiceRoom() && !pwd.isAdded());
        } finally {
            server.voiceRoutes.setPassword(roomId, "");
        }
    }

    @Test
    public void aClosedRoomShowsItsEmptyPage() {
        int roomId = VoiceLobby.roomId();
        server.voiceRoutes.setClosed(roomId, true);
        try {
            VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
            VoiceEmptyFragment empty = VoiceLobby.shown(voice, VoiceEmptyFragment.class);
            assertEquals(false, VoiceRoom.getInstance().isEnterVoiceRoom());
            assertEquals("This room is closed", ((TextView) empty.getView().findViewById(R.id.tv_cancel)).getText().toString());
            empty.getView().findViewById(R.id.iv_close).performClick();
            assertEquals(true, voice.isFinishing());
        } finally {
            server.voiceRoutes.setClosed(roomId, false);
        }
    }

    @Test
    public void aVipWhoEnteredIsOnTheVipList() throws Exception {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        View main = VoiceLobby.shown(voice, VoiceMainFragment.class).getView();
        OtherUser rider = new OtherUser("rider");
        Jobs.waitFor("the rider in the room", () -> VoiceRoom.getInstance().getRoomUserWithId(rider.idx) != null);

        main.findViewById(R.id.ll_vip_top_layer).performClick();
        VipOnlineDialog list = VoiceLobby.shown(voice, VipOnlineDialog.class);
        RecyclerView[] vips = new RecyclerView[1];
        Jobs.waitFor("the VIP tab", () -> list.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VipDialogVipFragment && f.getView() != null)
                .anyMatch(f -> (vips[0] = f.getView().findViewById(R.id.rv_vip_car_list)).getAdapter() != null));
        assertEquals(1, vips[0].getAdapter().getItemCount());
        vips[0].requestLayout();
        vips[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        vips[0].layout(0, 0, 1080, 1920);
        assertEquals(true, shows((ViewGroup) vips[0].getChildAt(0), "Rider"));
        rider.socket.close();
    }

    /** The second seat's gift counter, laid out as shown; null while hidden. */
    private static String counter(RecyclerView seats) {
        seats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        seats.layout(0, 0, 1080, seats.getMeasuredHeight());
        TextView counter = seats.getChildAt(1).findViewById(R.id.tv_gift_counter);
        return counter.getVisibility() == View.VISIBLE ? counter.getText().toString() : null;
    }

    /** Taps the view as a user can: only if it is shown. */
    private static void tap(View view) {
        assertTrue("a hidden view tapped", view.isShown());
        view.performClick();
    }

    /** Whether a text view in the group shows the text. */
    private static boolean shows(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())
                    || v instanceof ViewGroup && shows((ViewGroup) v, text)) {
                return true;
            }
        }
        return false;
    }

    /** Types the digits into the password boxes. */
    private static void type(VoicePwdFragment pwd, String digits) {
        ViewGroup boxes = pwd.getView().findViewById(R.id.vp_view);
        int n = 0;
        for (EditText box : edits(boxes, new java.util.ArrayList<>())) {
            box.setText(String.valueOf(digits.charAt(n++)));
        }
    }

    private static java.util.List<EditText> edits(ViewGroup group, java.util.List<EditText> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof EditText) {
                found.add((EditText) v);
            } else if (v instanceof ViewGroup) {
                edits((ViewGroup) v, found);
            }
        }
        return found;
    }
}
