package com.tg.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.Anchor1V1Info;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.manager.GiftManager;
import com.tg.live.ui.activity.AnchorDetailActivity;
import com.tg.live.ui.activity.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;

import java.io.DataOutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;

import rxhttp.wrapper.param.RxHttp;
import stubserver.RoomProtocol;
import stubserver.StubServer;

/**
 * After a call the anchor answered and hung up, the rating dialog sends the caller's like to the server, which
 * counts it for the anchor, and the comments dialog suggests three one-to-one anchors; the anchor page's exchange dialog counts the gifts
 * the coins buy and its exchange spends their price.
 */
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

    /** The fragment of the type among the fragments of the activity and their children, or null. */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) {
                    return type.cast(c);
                }
            }
        }
        return null;
    }

    @Test
    public void commentsFollowTheRating() throws Exception {
        // Anchor 3's own device: a room-server session
        Socket anchor = new Socket("127.0.0.1", StubServer.DEFAULT_PORT + 1);
        DataOutputStream anchorOut = new DataOutputStream(anchor.getOutputStream());
        RoomProtocol.write(anchorOut, "login", "anchor3", "123456", 0);
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        int me = AppHolder.getInstance().getUserIdx();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        ActivityController<AnchorDetailActivity> screen = Robolectric.buildActivity(AnchorDetailActivity.class,
                new Intent().putExtra("anchorIdx", 10003)).setup();
        AnchorDetailActivity detail = screen.get();
        Jobs.waitFor("the anchor's page", () -> "Anchor 3".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        detail.findViewById(R.id.view_user_call).performClick();
        Jobs.waitFor("the calling screen", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        RoomProtocol.write(anchorOut, "answerPhone", me);
        RoomProtocol.write(anchorOut, "hangUpPhone", me);

        CallOverDialogFragment[] rating = new CallOverDialogFragment[1];
        Jobs.waitFor("the rating dialog", () -> (rating[0] = find(detail, CallOverDialogFragment.class)) != null && rating[0].getView() != null);
        rating[0].getView().findViewById(R.id.tv_ensure).performClick(); // a like
        CommentsOverDialogFragment[] comments = new CommentsOverDialogFragment[1];
        Jobs.waitFor("the comments' three one-to-one anchors", () -> (comments[0] = find(detail, CommentsOverDialogFragment.class)) != null
                && comments[0].getView() != null
                && "Video call".contentEquals(((TextView) comments[0].getView().findViewById(R.id.video_text3)).getText()));
        assertTrue(rating[0].getDialog() == null || !rating[0].getDialog().isShowing());
        // the like counted for the anchor
        AtomicReference<Anchor1V1Info> profile = new AtomicReference<>();
        RxHttp.postForm("/OnetoOne/GetAnchorInfo").setDomainToMainIfAbsent().add("useridx", 10003).asResponse(Anchor1V1Info.class).subscribe(profile::set);
        Jobs.waitFor("the anchor's profile", () -> profile.get() != null);
        assertEquals(1, profile.get().getLike());
        assertEquals(0, profile.get().getDislike());
        anchor.close();
        screen.close();
    }

    @Test
    public void exchangeCountsTheGiftsTheCoinsBuy() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getCash() == 1000);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // the home screen loads the gift lists once the server answers live/get_config_12.aspx
        Jobs.waitFor("the gifts loaded at the start", () -> GiftManager.getInstance().getGift() != null);
        ActivityController<AnchorDetailActivity> screen = Robolectric.buildActivity(AnchorDetailActivity.class,
                new Intent().putExtra("anchorIdx", 10001)).setup();
        AnchorDetailActivity detail = screen.get();
        Jobs.waitFor("the anchor's page", () -> "Anchor 1".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        detail.findViewById(R.id.view_video_call).performClick();

        ExChangeDialogFragment[] exchange = new ExChangeDialogFragment[1];
        Jobs.waitFor("the exchange dialog", () -> (exchange[0] = find(detail, ExChangeDialogFragment.class)) != null && exchange[0].getView() != null);
        EditText count = exchange[0].getView().findViewById(R.id.et_count);
        // the most the coins buy (1000 coins over the first gift's price) is the count it starts at
        Jobs.waitFor("the most the coins buy", () -> count.getText().length() > 0 && !"0".contentEquals(count.getText()));
        int most = Integer.parseInt(count.getText().toString());
        exchange[0].getView().findViewById(R.id.iv_remove).performClick();
        assertEquals(String.valueOf(most - 1), count.getText().toString());
        exchange[0].getView().findViewById(R.id.iv_add).performClick();
        exchange[0].getView().findViewById(R.id.iv_add).performClick(); // no more than the most
        assertEquals(String.valueOf(most), count.getText().toString());
        count.setText("99999999999"); // more digits than a count holds: the most again
        assertEquals(String.valueOf(most), count.getText().toString());

        // exchanging two takes their price from the coins: the most the coins buy is two less
        count.setText("2");
        exchange[0].getView().findViewById(R.id.view_video_call).performClick();
        Jobs.waitFor("the coins spent", () -> String.valueOf(most - 2).contentEquals(count.getText()));
        assertEquals(1000 - 2 * GiftManager.getInstance().getGift().getPrice(), AppHolder.getInstance().getCash());
        screen.close();
        home.close();
    }
}
