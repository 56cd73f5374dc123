package com.tg.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.entity.event.EventElectronic;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/** The home screen offers an anchor the e-contract; agreed, the signature goes up and the contract is signed (code 100), and a new login is not offered it again. */
@RunWith(RobolectricTestRunner.class)
public class ContractJobTest {
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** The contract results the app posts. */
    public static class Results {
        final List<Integer> codes = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(EventElectronic event) {
            codes.add(event.getCode());
        }

        int logins;

        @Subscribe
        public void onEvent(EventLogin event) {
            logins++;
        }
    }

    @Test
    public void agreedContractIsSigned() throws Exception {
        new LoginHelper(null).login2(new LoginInfo(0, "anchor1", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        Results results = new Results();
        EventBus.getDefault().register(results);

        // the home screen asks for the user's info; an anchor who hasn't signed is offered the contract under the real name
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        SignDialogFragment[] offered = new SignDialogFragment[1];
        Jobs.waitFor("the contract page", () -> (offered[0] = (SignDialogFragment) home.get().getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof SignDialogFragment).findFirst().orElse(null)) != null
                && offered[0].getView() != null);
        SignDialogFragment contract = offered[0];
        assertEquals("Anchor 1", contract.getArguments().getString("real_name"));
        // the page shows the contract's text, and the button its word
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) contract.getView().findViewById(R.id.wb_sign)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        try (InputStream in = contract.requireContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("This contract is between you, the host, and the platform."));
        }
        assertTrue(contract.getView().findViewById(R.id.wb_sign).getHeight() > 0); // the page shows above the button
        TextView agree = contract.getView().findViewById(R.id.tv_agree);
        assertEquals("Agree and sign", agree.getText().toString());
        agree.performClick();

        Jobs.waitFor("the contract signed", () -> results.codes.contains(100));
        assertEquals("Contract signed", ShadowToast.getTextOfLatestToast()); // the home screen's notice
        assertTrue(contract.isRemoving() || !contract.isAdded());

        // a new login: the signed anchor's home screen doesn't offer the contract again
        results.codes.clear();
        new LoginHelper(null).login2(new LoginInfo(0, "anchor1", "123456"));
        Jobs.waitFor("the new login", () -> results.logins > 0);
        ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class).setup();
        Jobs.waitFor("the user's info", () -> results.codes.contains(102));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SignDialogFragment));
        EventBus.getDefault().unregister(results);
    }
}
