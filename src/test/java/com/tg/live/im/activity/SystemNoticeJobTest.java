package com.tg.live.im.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.manager.RoomManager;
import com.tg.live.third.login.LoginInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Job F40: a system notice pushed on the room socket (130009) is kept and listed in the system notices; a suggestion goes to customer service. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeJobTest {
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pushedNoticeIsListed() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        Intent open = new Intent(AppHolder.getInstance(), SystemNoticeActivity.class).putExtra("content", "").putExtra("unReadCount", 0);
        ActivityController<SystemNoticeActivity> screen = Robolectric.buildActivity(SystemNoticeActivity.class, open).setup();
        RecyclerView list = screen.get().findViewById(R.id.notice_recycle);

        RoomManager.getInstance().onChatNotice("{\"Type\":1,\"jumpType\":0,\"systemName\":\"System\","
                + "\"content\":\"Maintenance tonight\",\"time\":\"2026-12-16 01:00:00\"}");
        Jobs.waitFor("the notice in the list", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return shows(list, "Maintenance tonight");
        });
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
    }

    @Test
    public void aSuggestionReachesCustomerService() {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        Intent open = new Intent(AppHolder.getInstance(), ReplyMessageActivity.class).putExtra("unReadCount", 0);
        ReplyMessageActivity service = Robolectric.buildActivity(ReplyMessageActivity.class, open).setup().get();
        ((EditText) service.findViewById(R.id.et_message)).setText("Thanks,greatapp!");
        service.findViewById(R.id.bt_send).performClick();
        Jobs.waitFor("the suggestion at the service", () -> server.suggestions("demo").contains("Thanks,greatapp!"));
    }
}
