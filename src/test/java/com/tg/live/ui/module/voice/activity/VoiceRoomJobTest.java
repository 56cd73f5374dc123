package com.tg.live.ui.module.voice.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.Jobs;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.module.voice.df.VoicePwdFragment;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Job E34: from the voice lobby a user enters a voice room and chats; a locked room lets in on its password only. */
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
        BaseSocket.getInstance().exitRoom();
    }

    @Test
    public void aUserEntersFromTheLobbyAndChats() {
        VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
        View main = VoiceLobby.shown(voice, VoiceMainFragment.class).getView();
        main.findViewById(R.id.iv_public_talk).performClick();
        ((EditText) main.findViewById(R.id.edit_input)).setText("hello voice room");
        main.findViewById(R.id.bt_send).performClick();

        RecyclerView chats = main.findViewById(R.id.rv_public_chat);
        Jobs.waitFor("the line in the room's chat", () -> chats.getAdapter().getItemCount() > 0
                && VoiceRoom.getInstance().getPublicChatList().stream().anyMatch(c -> "hello voice room".equals(c.getContent())
                && "Demo".equals(c.getFromUserName())));
    }

    @Test
    public void aLockedRoomLetsInOnItsPasswordOnly() {
        int roomId = VoiceLobby.roomId();
        server.voiceRoutes.setPassword(roomId, "1234");
        try {
            VoiceActivity voice = VoiceLobby.enter(VoiceLobby.home("demo"));
            VoicePwdFragment pwd = VoiceLobby.shown(voice, VoicePwdFragment.class);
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
