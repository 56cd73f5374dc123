/*
 * Checks the daily sign-in task from the Me tab's task row through to the server's record. After
 * the demo login, the test opens TaskActivity from row 3 of the Me list. It waits until
 * SignManager holds the sign task, then checks the button label and the reward text. signState
 * reads the server's sign_list over HTTP before and after the tap. This shows the state going from
 * "0" to "1" on the server, with the same value in SignManager. Last, the day task layout is
 * polled until the refreshed list has replaced the first one.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.SignManager;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.view.TaskItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The day's sign-in task from the server's sign_list, signed through sign_get; the day's task list refreshed after it. */
@RunWith(RobolectricTestRunner.class)
public class SignJobTest {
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
     * Fetches sign_list for the given user index from the local server and returns the sState of
     * the top-level JSON object. A body that is not an object, or has no sState, makes the call
     * throw.
     */
    private static String signState(int idx) throws Exception {
        // try-with-resources closes the HTTP stream even when parsing fails.
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/v2_5_7/sign/sign_list.aspx?useridx=" + idx).openStream()) {
            JsonObject task = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return task.get("sState").getAsString();
        }
    }

    @Test
    public void theDaysSignInIsOfferedAndSigned() throws Exception {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        int idx = AppHolder.getInstance().getUserIdx();

        // from the home screen's Me tab, the task row
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Jobs.meRows gives the Me tab's list; adapter position 3 is the task row.
        RecyclerView rows = Jobs.meRows(home.get());
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        ActivityController<TaskActivity> screen = Robolectric.buildActivity(TaskActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        TaskActivity tasks = screen.get();
        Button action = tasks.findViewById(R.id.sign_task_layout).findViewById(R.id.task_btn);
        // The sign task arrives from the server later, so the button label is asserted only after
        // SignManager holds it.
        Jobs.waitFor("the sign-in task", () -> SignManager.getInstance().getSignTask() != null);
        assertEquals(tasks.getString(R.string.task_sign_in), action.getText().toString());
        // the first day's reward, as the server's sign-in list gives it
        assertEquals("+10 coins", ((TextView) tasks.findViewById(R.id.sign_task_layout).findViewById(R.id.task_coin)).getText().toString());
        assertEquals("0", signState(idx));

        action.performClick();
        // The label becomes the success string only once the sign_get reply is handled. The
        // asserts that follow check that the server and the local copy agree.
        Jobs.waitFor("the sign-in", () -> tasks.getString(R.string.task_sign_in_success).equals(action.getText().toString()));
        assertEquals("1", signState(idx));
        assertEquals("1", SignManager.getInstance().getSignTask().getsState());

        // the day's list, sent again after the sign-in, replaces the one shown: each task once
        ViewGroup day = tasks.findViewById(R.id.day_task_layout);
        // The wait keys on "(1/1)", not on the row count, because the first list also has a
        // sign-in row; only the new count shows the refresh.
        Jobs.waitFor("the list refreshed", () -> taskTypes(day).contains("Sign in (1/1)"));
        // An exact three-entry list shows the rows were replaced, not appended after the old ones.
        assertEquals(List.of("Sign in (1/1)", "Chat in a room (0/3)", "Send a gift (0/1)"), taskTypes(day));
        screen.close();
        home.get().finish();
        home.close();
    }

    /**
     * Collects the task_type text of each TaskItem child, in view order, skipping other children;
     * an empty layout gives an empty list.
     */
    private static List<String> taskTypes(ViewGroup day) {
        List<String> types = new ArrayList<>();
        for (int i = 0; i < day.getChildCount(); i++) {
            if (day.getChildAt(i) instanceof TaskItem) {
                types.add(((TextView) day.getChildAt(i).findViewById(R.id.task_type)).getText().toString());
            }
        }
        return types;
    }
}
