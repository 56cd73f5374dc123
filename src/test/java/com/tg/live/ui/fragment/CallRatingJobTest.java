package com.tg.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.Anchor1V1Info;
import com.tg.live.entity.phone.PhoneResponse;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import e.a.d.t;
import stubserver.StubServer;

/** Job G45: after a call, the rating dialog sends the caller's like to the server, which counts it for the anchor. */
@RunWith(RobolectricTestRunner.class)
public class CallRatingJobTest {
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
    public void ratingReachesTheAnchor() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        int anchorIdx = 10002; // the seed's "Anchor 2"

        PhoneResponse hangUp = new PhoneResponse(new byte[36]);
        hangUp.setAction(PhoneResponse.HAND_UP);
        hangUp.setnMinutes(3);
        hangUp.setnCount(30);
        hangUp.setOrderId(7);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CallOverDialogFragment dialog = CallOverDialogFragment.newInstance(hangUp, AppHolder.getInstance().getUserIdx(), anchorIdx);
        AtomicBoolean evaluated = new AtomicBoolean();
        dialog.setCallback(() -> evaluated.set(true));
        dialog.show(screen.get().getSupportFragmentManager());
        Jobs.waitFor("the rating dialog", () -> dialog.getView() != null);

        dialog.getView().findViewById(R.id.tv_ensure).performClick(); // a like, the dialog's default
        Jobs.waitFor("the rating's answer", evaluated::get);

        AtomicReference<Anchor1V1Info> anchor = new AtomicReference<>();
        t.b("/OnetoOne/GetAnchorInfo").g().a("useridx", anchorIdx).c(Anchor1V1Info.class).subscribe(anchor::set);
        Jobs.waitFor("the anchor's profile", () -> anchor.get() != null);
        assertEquals(1, anchor.get().getLike());
        assertEquals(0, anchor.get().getDislike());
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
        screen.close();
    }
}
