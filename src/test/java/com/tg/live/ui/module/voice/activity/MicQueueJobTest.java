/*
 * Drives a voice room through VoiceLobby, as demo or as the owner host1, while an OtherUser on its
 * own socket reads the room messages that each action produces. Each test acts through the UI (the
 * seat grid, the talk button, the queue dialog, the owner's manage menu and its confirmation) and
 * then polls the VoiceRoom instance until the room state matches. The stub server is shared by the
 * class, and after every test the app's socket leaves the room, so the next test enters afresh.
 * The layout helper measures at 1080 wide with unspecified height, so rows are attached and can be
 * found by child index.
 */
package com.tg.live.ui.module.voice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.module.voice.df.TalkQueueDF;
import com.tg.live.ui.module.voice.df.VoiceManagerDF;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.ui.module.voice.fragment.VoiceTalkFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import stubserver.RoomProtocol;
import stubserver.StubServer;

/**
 * In a voice room a user asks for a seat and leaves the queue, or takes an empty seat from the seat
 * grid; the room's owner seats a queued user, locks a seat, makes a seated user an admin and kicks one from
 * VoiceManagerDF. Another user on its own connection sees each.
 */
@RunWith(RobolectricTestRunner.class)
public class MicQueueJobTest {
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
        // Leaving after each test keeps one test's seats, queue or admins from carrying into the
        // next test's VoiceRoom state.
        BaseSocket.getInstance().exitRoom();
    }

    /**
     * Reads the whole body from the stub's HTTP side as UTF-8 and parses it; a body that is not a
     * JSON object makes getAsJsonObject throw.
     */
    private static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + path).openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void askingForASeatQueuesTheUserAndCancellingLeaves() throws Exception {
        // The other user joins after demo is in, so it reads the messages sent from that point on.
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        OtherUser other = new OtherUser(null);

        int me = AppHolder.getInstance().getUserIdx();
        voice.findViewById(R.id.iv_room_talk).performClick();
        // message blocks on the other user's socket, skipping other codes, until this code
        // arrives; its first little-endian int must be demo's idx.
        assertEquals(me, other.message(60025).getInt(0));
        // The app's own queue list updates asynchronously, so it is polled rather than checked at
        // once.
        Jobs.waitFor("demo in the queue", () -> VoiceRoom.getInstance().getRequestPhoneList().stream().anyMatch(u -> u.getIdx() == me));

        // once queued, the talk button shows the queue
        voice.findViewById(R.id.iv_room_talk).performClick();
        // The queue dialog appears only after the second tap is handled, so the helper is polled
        // until it finds one with a view.
        Jobs.waitFor("the queue shown", () -> queue(voice) != null);
        queue(voice).getView().findViewById(R.id.tv_cancel_queue).performClick();
        assertEquals(me, other.message(60024).getInt(0));
        Jobs.waitFor("the queue empty", () -> VoiceRoom.getInstance().getRequestPhoneList().isEmpty());
        // Closing the guest's socket ends its connection at the end of the test.
        other.socket.close();
    }

    @Test
    public void anEmptySeatTappedIsTaken() throws Exception {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        RecyclerView seats = seats(VoiceLobby.shown(voice, VoiceTalkFragment.class));

        int me = AppHolder.getInstance().getUserIdx();
        // Child index 2 is seat number 3: after the tap, getAnchorWithPhoneNo(3) must hold demo
        // and the app must report being up.
        seats.getChildAt(2).findViewById(R.id.iv_seat).performClick();
        Jobs.waitFor("demo up on seat 3", () -> VoiceRoom.getInstance().isUp()
                && VoiceRoom.getInstance().getAnchorWithPhoneNo(3).getIdx() == me);
    }

    @Test
    public void theOwnerLocksASeat() throws Exception {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("host1"));
        RecyclerView seats = seats(VoiceLobby.shown(voice, VoiceTalkFragment.class));
        OtherUser guest = new OtherUser(null);

        // As owner, tapping the first seat opens VoiceManagerDF rather than taking the seat.
        seats.getChildAt(0).findViewById(R.id.iv_seat).performClick();
        VoiceManagerDF menu = VoiceLobby.shown(voice, VoiceManagerDF.class);
        RecyclerView rows = menu.getView().findViewById(R.id.rv_manager);
        layout(rows);
        View lock = null;
        // Scans every row for the lock title; a later match replaces an earlier one, so the last
        // matching row is the one tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            lock = voice.getString(R.string.voice_lock).contentEquals(((TextView) rows.getChildAt(i)).getText()) ? rows.getChildAt(i) : lock;
        }
        lock.performClick();
        // Both ints of the message the guest receives must be 1, and afterwards the app's own seat
        // 1 must show as locked.
        ByteBuffer locked = guest.message(60021);
        assertEquals(1, locked.getInt(0));
        assertEquals(1, locked.getInt(4));
        Jobs.waitFor("seat 1 locked", () -> VoiceRoom.getInstance().getAnchorWithPhoneNo(1).isLock());
        guest.socket.close();
    }

    @Test
    public void theOwnerSeatsAQueuedUser() throws Exception {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("host1"));
        View main = VoiceLobby.shown(voice, VoiceMainFragment.class).getView();
        OtherUser guest = new OtherUser(null);
        // The guest writes its seat request straight over its socket, so the owner's queue gets an
        // entry without any guest UI.
        RoomProtocol.write(guest.out, "voiceRequestPhone", guest.idx, 0, true);
        Jobs.waitFor("the guest in the queue", () -> VoiceRoom.getInstance().getRequestPhoneList().stream().anyMatch(u -> u.getIdx() == guest.idx));

        main.findViewById(R.id.iv_room_queue).performClick();
        Jobs.waitFor("the queue shown", () -> queue(voice) != null);
        RecyclerView rows = queue(voice).getView().findViewById(R.id.rv_queue);
        layout(rows);
        // Accepting the first queued row must put the guest on seat 2 and leave the queue empty.
        rows.getChildAt(0).findViewById(R.id.tv_embrace).performClick();
        Jobs.waitFor("the guest up on the first guest seat", () -> VoiceRoom.getInstance().getAnchorWithId(guest.idx) != null
                && VoiceRoom.getInstance().getAnchorWithId(guest.idx).getPhoneNo() == 2 && VoiceRoom.getInstance().getRequestPhoneList().isEmpty());
        guest.socket.close();
    }

    @Test
    public void theOwnerMakesASeatedUserAnAdmin() throws Exception {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("host1"));
        OtherUser rider = new OtherUser("rider");
        RecyclerView rows = menuOfRiderOnSeat2(voice, rider);
        row(rows, voice.getString(R.string.voice_invite_admin)).performClick();
        ok();
        // The invite carries three little-endian ints, checked in order: the owner's idx, the
        // rider's idx, then 50.
        ByteBuffer invite = rider.message(60022);
        assertEquals(AppHolder.getInstance().getUserIdx(), invite.getInt(0));
        assertEquals(rider.idx, invite.getInt(4));
        assertEquals(50, invite.getInt(8));

        // the rider takes it: the owner's menu for the rider no longer offers it
        RoomProtocol.write(rider.out, "voiceAddRoomAdminResponse", invite.getInt(0), 50, true);
        Jobs.waitFor("the rider an admin", () -> VoiceRoom.getInstance().getRoomUserWithId(rider.idx).isVoiceManager());
        Thread.sleep(1100); // ClickThrottle
        RecyclerView again = menuOfRiderOnSeat2(voice, rider);
        // A non-empty menu proves it reopened, so the null below means the admin row is gone, not
        // that the menu is empty.
        assertTrue(again.getChildCount() > 0);
        assertEquals(null, row(again, voice.getString(R.string.voice_invite_admin)));
        rider.socket.close();
    }

    @Test
    public void theOwnerKicksASeatedUser() throws Exception {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("host1"));
        OtherUser rider = new OtherUser("rider");
        row(menuOfRiderOnSeat2(voice, rider), voice.getString(R.string.voice_kick_in)).performClick();
        ok();
        // The kick message's body is the notice as UTF-8 text; the same text must then appear in
        // the room's public chat.
        assertEquals("Rider was put out of the room", StandardCharsets.UTF_8.decode(rider.message(60009)).toString());
        RecyclerView chats = VoiceLobby.shown(voice, VoiceMainFragment.class).getView().findViewById(R.id.rv_public_chat);
        Jobs.waitFor("the rider out of the seat and the room", () -> VoiceRoom.getInstance().getAnchorWithId(rider.idx) == null
                && VoiceRoom.getInstance().getRoomUserWithId(rider.idx) == null
                && VoiceRoom.getInstance().getPublicChatList().stream().anyMatch(c -> "Rider was put out of the room".equals(c.getContent())));
        rider.socket.close();
    }

    /** The rider goes up on seat 2; the owner taps it, then the card's more: the owner's menu for the rider. */
    private static RecyclerView menuOfRiderOnSeat2(VoiceActivity voice, OtherUser rider) throws Exception {
        RecyclerView seats = seats(VoiceLobby.shown(voice, VoiceTalkFragment.class));
        // The rider is sent up only when it is not seated yet, so a second call for the same rider
        // reuses seat 2 instead of asking again.
        if (VoiceRoom.getInstance().getAnchorWithId(rider.idx) == null) {
            RoomProtocol.write(rider.out, "voiceRequestPhone", rider.idx, 2, true);
            Jobs.waitFor("the rider on seat 2", () -> VoiceRoom.getInstance().getAnchorWithPhoneNo(2).getIdx() == rider.idx);
        }
        // Laid out again after the rider is seated, so seat 2's view is attached and current.
        layout(seats);
        // Child index 1 is seat 2.
        seats.getChildAt(1).findViewById(R.id.iv_seat).performClick();
        Fragment[] card = new Fragment[1];
        // The card is looked up by tag and stored inside the condition; it counts only once its
        // view exists, since iv_more is read from that view.
        Jobs.waitFor("the rider's card", () -> (card[0] = voice.getSupportFragmentManager().findFragmentByTag("dialog_user_fragment")) != null
                && card[0].getView() != null);
        card[0].getView().findViewById(R.id.iv_more).performClick();
        VoiceManagerDF menu = VoiceLobby.shown(voice, VoiceManagerDF.class);
        RecyclerView rows = menu.getView().findViewById(R.id.rv_manager);
        layout(rows);
        return rows;
    }

    /** Taps OK on the confirmation shown. */
    private static void ok() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work posted by the confirmed action runs before the caller
        // reads messages.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The menu's row of this title, or null. */
    private static View row(RecyclerView rows, String title) {
        // contentEquals compares the title with any CharSequence row text; the first match is
        // returned.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.contentEquals(((TextView) rows.getChildAt(i)).getText())) return rows.getChildAt(i);
        }
        return null;
    }

    /** The seat grid, shown as the room is entered. */
    private static RecyclerView seats(VoiceTalkFragment talk) {
        RecyclerView seats = talk.getView().findViewById(R.id.rv_seat);
        // The adapter is set only after the room data arrives, so it is awaited before layout.
        Jobs.waitFor("the seats", () -> seats.getAdapter() != null);
        layout(seats);
        // Tests tap children up to index 2, so at least three rows must be attached; the message
        // reports attached rows against the adapter's count.
        assertTrue("seats laid out: " + seats.getChildCount() + " of " + seats.getAdapter().getItemCount(), seats.getChildCount() >= 3);
        return seats;
    }

    private static void layout(View v) {
        // requestLayout marks the view dirty so measure and layout run again even when nothing
        // changed since the last pass.
        v.requestLayout();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    private static TalkQueueDF queue(VoiceActivity voice) {
        // The queue dialog is a child of one of the activity's fragments, so each top fragment's
        // children are searched; one with no view yet is skipped, which yields null and keeps
        // callers polling.
        for (Fragment f : voice.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof TalkQueueDF && c.getView() != null) return (TalkQueueDF) c;
            }
        }
        return null;
    }
}
