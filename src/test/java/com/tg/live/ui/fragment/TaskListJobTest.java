/*
 * Runs a voice-room chat task from progress to reward against the stub server. VoiceLobby.home
 * opens the home screen for demo; the test waits for TaskManager's list, enters a voice room,
 * sends three public lines and waits until the chat task reports state 1 with three events. It
 * then opens the task panel from the room, finds the chat row on the daily tab, taps its action
 * and waits for state 2 and a cash rise of 5, leaving the room at the end. The chat task object is
 * fetched once and then polled, so both waits read that same instance.
 */
package com.tg.live.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.TaskManager;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.entity.mytask.Task;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.module.voice.activity.VoiceLobby;
import com.tg.live.ui.module.voice.activity.VoiceActivity;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The task list the login asks for is shown on the task panel's daily tab. */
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
    public void chattingInAVoiceRoomMovesItsTaskWhoseRewardIsClaimed() {
        HomeActivity home = VoiceLobby.home("demo");
        // The task list is null until it arrives; the test waits so the chat task can be looked
        // up.
        Jobs.waitFor("the task list", () -> TaskManager.getInstance().getTasks() != null);
        VoiceActivity voice = VoiceLobby.enter(home);
        View main = VoiceLobby.shown(voice, VoiceMainFragment.class).getView();
        // Opens the public chat input before the loop types into it.
        main.findViewById(R.id.iv_public_talk).performClick();
        // Three sends with distinct text; the wait below expects one counted event per send, three
        // in all.
        for (int n = 0; n < 3; n++) {
            ((EditText) main.findViewById(R.id.edit_input)).setText("line " + n);
            main.findViewById(R.id.bt_send).performClick();
        }
        // get() throws NoSuchElementException if the list has no task of that name, failing the
        // test at this line.
        Task chat = TaskManager.getInstance().getTasks().stream().filter(t -> "Chat in a room".equals(t.getSzName())).findFirst().get();
        // State 1 with three events is treated here as done but not yet claimed; the claim step
        // below waits for state 2.
        Jobs.waitFor("the chat task done", () -> chat.getState() == 1 && chat.getCurrentEventCount() == 3);

        main.findViewById(R.id.icon_task).performClick();
        // The panel is a child of VoiceMainFragment, so it is looked up in that fragment's child
        // manager, not the activity's.
        TaskListDialogFragment panel = (TaskListDialogFragment) VoiceLobby.shown(voice, VoiceMainFragment.class)
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof TaskListDialogFragment).findFirst().get();
        Jobs.waitFor("the panel", () -> panel.getView() != null);
        // The pager's first child is taken as the daily tab's list, measured and laid out below so
        // its rows exist as views.
        RecyclerView daily = (RecyclerView) ((ViewPager) panel.getView().findViewById(R.id.viewpager)).getChildAt(0);
        daily.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        daily.layout(0, 0, 1080, 1920);
        assertEquals(3, daily.getAdapter().getItemCount()); // the seed's three daily tasks
        TextView action = null;
        for (int i = 0; i < daily.getChildCount(); i++) {
            View row = daily.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_title);
            // Keeps the action cell of the row titled Chat in a room; other rows leave action
            // unchanged, and if no row matches it stays null.
            action = title != null && "Chat in a room".equals(title.getText().toString()) ? row.findViewById(R.id.tv_state) : action;
        }
        assertEquals("领取", action.getText().toString());
        // Cash is read just before the tap so the check is relative: a balance of 100 must become
        // 105.
        long before = AppHolder.getInstance().getCash();
        action.performClick();
        Jobs.waitFor("the reward claimed", () -> chat.getState() == 2 && AppHolder.getInstance().getCash() == before + 5);
        // Leaves the room through the socket singleton, so the room does not stay entered for
        // later tests in the same JVM.
        BaseSocket.getInstance().exitRoom();
    }
}
