/*
 * Runs a one-to-one video call end to end against a local StubServer, with the test acting as the
 * anchor. A raw socket on the port after DEFAULT_PORT logs in as "anchor2" through RoomProtocol
 * frames, while the app logs in as "demo". The test drives AnchorDetailActivity, then starts by
 * hand each activity the app asks for, CallingActivity and then VideoCallActivity, taken from the
 * intents Robolectric records. The anchor's actions go out as answerPhone and hangUpPhone frames,
 * and its RtcEngine joins the call's channel so the toll starts. Coins are moved with
 * server.recharge and read back through AppHolder.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.Zalveren.ChatRoom.R;
import com.google.gson.JsonObject;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.util.SpUtil;
import com.tg.live.ui.df.SkinBeautyDFNew;
import com.tg.live.entity.phone.CallRequest;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import stubserver.RoomProtocol;
import stubserver.StubServer;

/** A user calls an anchor from the anchor's page; the call reaches the anchor's session, the calling screen shows (short of coins, the page asks to recharge), the anchor answers, the call screen opens, its toll starts once the anchor joins the call and the minute begun is charged when the anchor hangs up, which the rating dialog shows. */
@RunWith(RobolectricTestRunner.class)
public class CallJobTest {
    /**
     * Both tests share this server, started once before the class and stopped after it, so account
     * state such as the demo user's coins carries from one test to the next.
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
    public void callReachesTheAnchorWhoAnswers() throws Exception {
        // the anchor's own device: a room-server session of "anchor2" (the seed's "Anchor 2", 10002)
        Socket anchor = new Socket("127.0.0.1", StubServer.DEFAULT_PORT + 1);
        DataOutputStream anchorOut = new DataOutputStream(anchor.getOutputStream());
        DataInputStream anchorIn = new DataInputStream(anchor.getInputStream());
        BlockingQueue<JsonObject> anchorGot = new LinkedBlockingQueue<>();
        // The reader moves every frame the anchor's session receives into anchorGot on its own
        // thread, so the blocking read never stalls the test. It stops when the socket is closed
        // and read throws.
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    anchorGot.add(RoomProtocol.read(anchorIn));
                }
            } catch (Exception closed) {
                // the test ended
            }
        });
        // As a daemon thread it cannot keep the JVM running after the tests end.
        reader.setDaemon(true);
        reader.start();
        RoomProtocol.write(anchorOut, "login", "anchor2", "123456", 0);

        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        // The caller idx that the anchor's call request and the CallRequest extra must both carry.
        int me = AppHolder.getInstance().getUserIdx();

        Application app = RuntimeEnvironment.getApplication();
        // the calling screen rings: the host's media player takes any sound as a 1 s clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent page = new Intent().putExtra("anchorIdx", 10002);
        ActivityController<AnchorDetailActivity> screen = Robolectric.buildActivity(AnchorDetailActivity.class, page).setup();
        AnchorDetailActivity detail = screen.get();
        Jobs.waitFor("the anchor's page", () -> {
            TextView name = detail.findViewById(R.id.tv_name);
            return name != null && "Anchor 2".contentEquals(name.getText());
        });
        androidx.recyclerview.widget.RecyclerView rows = detail.findViewById(R.id.recyclerView);
        Jobs.waitFor("the anchor's photos and tags", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // short of a minute's price (the coins spent outside the app), the call is refused: the page asks to recharge
        long coins = AppHolder.getInstance().getCash();
        // Recharging by minus the balance brings the server-side coins to 0, below one minute's
        // price, so the tap must bring up the recharge dialog. The same amount is added back right
        // after.
        server.recharge("demo", -coins);
        detail.findViewById(R.id.view_user_call).performClick();
        // The dialog is identified by its message matching live_no_enough_currency, not merely by
        // being the latest dialog shown.
        Jobs.waitFor("the no-coin dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && detail.getString(R.string.live_no_enough_currency).contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        ShadowDialog.getLatestDialog().dismiss();
        server.recharge("demo", coins);
        // Moving the main looper's clock on by 2 s lets the second tap through; a tap inside the
        // throttle window would be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the tap's throttle
        detail.findViewById(R.id.view_user_call).performClick();
        // Each poll drains the queue, so frames that arrive before the call request are dropped
        // while waiting.
        Jobs.waitFor("the call at the anchor's session", () -> anchorGotCall(anchorGot, me));

        Intent[] calling = new Intent[1];
        // getNextStartedActivity consumes the recorded intent, so the assignment inside the lambda
        // keeps the found one for the asserts below.
        Jobs.waitFor("the calling screen", () -> (calling[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CallingActivity.class.getName(), calling[0].getComponent().getClassName());
        CallRequest request = calling[0].getParcelableExtra("callRequest");
        assertEquals(me, request.getFromIdx());
        assertEquals(10002, request.getToIdx());
        ActivityController<CallingActivity> callingScreen = Robolectric.buildActivity(CallingActivity.class, calling[0]).setup();
        assertEquals("Anchor 2", ((TextView) callingScreen.get().findViewById(R.id.tv_name)).getText().toString());

        // The anchor's answer makes the app start VideoCallActivity, which is again taken from the
        // recorded intents and set up by hand.
        RoomProtocol.write(anchorOut, "answerPhone", me);
        Intent[] call = new Intent[1];
        Jobs.waitFor("the call screen", () -> (call[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(VideoCallActivity.class.getName(), call[0].getComponent().getClassName());
        assertNotNull(call[0].getParcelableExtra("callRequest"));
        ActivityController<VideoCallActivity> callScreen = Robolectric.buildActivity(VideoCallActivity.class, call[0]).setup();
        assertEquals("Anchor 2", ((TextView) callScreen.get().findViewById(R.id.tv_name)).getText().toString());

        // the beauty panel over the call sets its blur on the call's camera
        callScreen.get().findViewById(R.id.iv_menu_beauty).performClick();
        SkinBeautyDFNew[] panel = new SkinBeautyDFNew[1];
        // The panel is looked up among the call screen's fragments once it has a view, since it
        // appears only after the click is processed.
        Jobs.waitFor("the beauty panel", () -> (panel[0] = (SkinBeautyDFNew) callScreen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SkinBeautyDFNew && f.getView() != null).findFirst().orElse(null)) != null);
        panel[0].getView().findViewById(R.id.blur_level2).performClick();
        panel[0].dismiss();
        // The saved blur is checked only after the panel has left the fragment manager.
        Jobs.waitFor("the panel closed", () -> !panel[0].isAdded());
        assertTrue(SpUtil.get("beauty_params_new", "").startsWith("origin,2,"));
        // the anchor's device joins the call's channel: the call's timer and toll start
        RtcEngine anchorEngine = RtcEngine.create(app, "anchor2", new IRtcEngineEventHandler() {
        });
        // The channel name is the caller idx, an underscore and the anchor idx, for example
        // 1001_10002 for a caller 1001, joined with uid 10002.
        anchorEngine.joinChannel(null, me + "_" + 10002, "", 10002);
        TextView time = callScreen.get().findViewById(R.id.tv_call_time);
        // Timer text appearing shows that the app saw the anchor join, so the balance read next is
        // the one before any toll.
        Jobs.waitFor("the call's timer", () -> time.getText().length() > 0);
        long before = AppHolder.getInstance().getCash();

        // After the anchor hangs up the call screen must finish, and the balance must end 10 coins
        // lower: one begun minute at 10 coins/min.
        RoomProtocol.write(anchorOut, "hangUpPhone", me);
        Jobs.waitFor("the call screen to close on the anchor's hang-up", () -> callScreen.get().isFinishing());
        // the minute begun is charged
        Jobs.waitFor("the call's toll", () -> AppHolder.getInstance().getCash() == before - 10);
        // the rating dialog on the anchor's page says what the call cost the caller
        Jobs.waitFor("the coins spent in the rating dialog", () -> detail.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof com.tg.live.ui.fragment.CallOverDialogFragment && f.getView() != null)
                .anyMatch(f -> detail.getString(R.string.call_consume_coin, "10")
                        .contentEquals(((TextView) f.getView().findViewById(R.id.tv_consume)).getText())));
        // Closing the anchor socket makes the reader's blocking read throw, which ends its loop.
        anchorEngine.leaveChannel();
        anchor.close();
        callScreen.close();
        screen.close();
        // the anchor's page again: the one call put to the anchor was answered
        AnchorDetailActivity again = Robolectric.buildActivity(AnchorDetailActivity.class, page).setup().get();
        // A fresh page reloads the anchor from the server: one call put and one answered gives
        // 100%, where the profile test expects 0% before any call.
        Jobs.waitFor("the answer rate", () -> "Answer rate: 100%".contentEquals(((TextView) again.findViewById(R.id.tv_connect_rate)).getText()));
    }

    /** A caller whose coins buy five minutes or less sees the call's countdown once the anchor answers. */
    @Test
    public void aShortCallShowsItsCountdown() throws Exception {
        // No reader runs on this socket, since the anchor here only sends answerPhone and
        // hangUpPhone.
        Socket anchor = new Socket("127.0.0.1", StubServer.DEFAULT_PORT + 1);
        DataOutputStream anchorOut = new DataOutputStream(anchor.getOutputStream());
        RoomProtocol.write(anchorOut, "login", "anchor2", "123456", 0);
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        int me = AppHolder.getInstance().getUserIdx();
        // three minutes' coins
        long coins = AppHolder.getInstance().getCash();
        // Setting the balance to 30 gives three minutes at 10 coins each, under the five-minute
        // limit, so the countdown should show.
        server.recharge("demo", 30 - coins);

        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent page = new Intent().putExtra("anchorIdx", 10002);
        ActivityController<AnchorDetailActivity> screen = Robolectric.buildActivity(AnchorDetailActivity.class, page).setup();
        Jobs.waitFor("the anchor's page", () -> {
            TextView name = screen.get().findViewById(R.id.tv_name);
            return name != null && "Anchor 2".contentEquals(name.getText());
        });
        screen.get().findViewById(R.id.view_user_call).performClick();
        Intent[] calling = new Intent[1];
        Jobs.waitFor("the calling screen", () -> (calling[0] = shadowOf(app).getNextStartedActivity()) != null);
        Robolectric.buildActivity(CallingActivity.class, calling[0]).setup();
        RoomProtocol.write(anchorOut, "answerPhone", me);
        Intent[] call = new Intent[1];
        Jobs.waitFor("the call screen", () -> (call[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<VideoCallActivity> callScreen = Robolectric.buildActivity(VideoCallActivity.class, call[0]).setup();
        TextView countDown = callScreen.get().findViewById(R.id.tv_count_down);
        // With three minutes of coins the countdown starts near 03:00 and ticks down, so both
        // 03:xx and 02:xx are accepted.
        Jobs.waitFor("the call's countdown", () -> countDown.getVisibility() == android.view.View.VISIBLE
                && countDown.getText().toString().matches("0[23]:[0-5][0-9]"));

        RoomProtocol.write(anchorOut, "hangUpPhone", me);
        Jobs.waitFor("the call screen to close on the anchor's hang-up", () -> callScreen.get().isFinishing());
        // Undoing the earlier change restores the starting balance on the server, whose accounts
        // are shared across the class's tests.
        server.recharge("demo", coins - 30);
        anchor.close();
        callScreen.close();
        screen.close();
    }

    /** Whether the anchor's session got the call request (310020) from this user. */
    private static boolean anchorGotCall(BlockingQueue<JsonObject> got, int from) {
        // Frames are consumed as they are polled, and the first onDefaultMessage with 310020
        // decides the result.
        for (JsonObject frame; (frame = got.poll()) != null; ) {
            if ("onDefaultMessage".equals(frame.get("m").getAsString())
                    && frame.getAsJsonArray("a").get(0).getAsInt() == 310020) {
                // The second argument's "b" field holds Base64 bytes; their first 4 bytes, read
                // little-endian, are compared with the caller idx.
                byte[] record = Base64.getDecoder().decode(frame.getAsJsonArray("a").get(1).getAsJsonObject().get("b").getAsString());
                return ByteBuffer.wrap(record).order(ByteOrder.LITTLE_ENDIAN).getInt(0) == from;
            }
        }
        // An empty queue means the request has not arrived yet, so waitFor calls again.
        return false;
    }
}
