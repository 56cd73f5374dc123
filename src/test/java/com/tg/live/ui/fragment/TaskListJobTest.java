package com.tg.live.ui.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.TaskManager;
import com.tg.live.third.login.LoginInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Job J55: the task list the login asks for is shown on the task panel's daily tab. */
@RunWith(RobolectricTestRunner.class)
public class TaskListJobTest {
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
    public void requestedTasksAreShown() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        Jobs.waitFor("the task list", () -> TaskManager.getInstance().getTasks() != null);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskListDialogFragment panel = new TaskListDialogFragment();
        panel.showDialog(host.getSupportFragmentManager());
        Jobs.waitFor("the panel", () -> panel.getView() != null);
        ViewPager pages = panel.getView().findViewById(R.id.viewpager);
        RecyclerView daily = (RecyclerView) pages.getChildAt(0);
        assertEquals(3, daily.getAdapter().getItemCount()); // the seed's three daily tasks
        assertEquals("Sign in", TaskManager.getInstance().getTasks().get(0).getSzName());
    }
}
