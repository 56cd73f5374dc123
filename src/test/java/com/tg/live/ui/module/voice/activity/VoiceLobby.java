package com.tg.live.ui.module.voice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.fragment.FoundFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The way into the voice room a user goes: logged in, home → the voice tab → the lobby's room. */
public final class VoiceLobby {
    /** The voice room last entered, and its controller. */
    private static VoiceActivity entered;
    private static ActivityController<VoiceActivity> controller;

    private VoiceLobby() {
    }

    /** The lobby's first voice room, as the server lists it. */
    public static int roomId() {
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + stubserver.StubServer.DEFAULT_PORT
                + "/live/GetVoiceOnlineList.aspx?part=0&pagenum=1").openStream()) {
            return new com.google.gson.JsonParser().parse(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("roomid").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the account in and opens the home screen. */
    public static HomeActivity home(String account) {
        new LoginHelper(null).login2(new LoginInfo(0, account, "123456"));
        Jobs.waitFor("the login", () -> account.equals(AppHolder.getInstance().getUserInfo().getUserName()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps the voice tab and the lobby's first room; the voice room opened. */
    public static VoiceActivity enter(HomeActivity home) {
        if (entered != null) {
            // the room entered before (kept alive by Robolectric) hears the new room's lines no more
            org.greenrobot.eventbus.EventBus.getDefault().unregister(entered);
        }
        home.findViewById(R.id.rl_follow).performClick();
        Fragment found = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FoundFragment).findFirst().get();
        Fragment lobby = found.getChildFragmentManager().getFragments().get(0);
        ViewPager pager = lobby.getView().findViewById(R.id.view_pager);
        Jobs.waitFor("the voice menu's pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        Fragment party = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView list = party.getView().findViewById(R.id.content_list);
        Jobs.waitFor("the voice rooms", () -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(home).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VoiceActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(VoiceActivity.class, next).setup();
        return entered = controller.get();
    }

    /** Turns the phone in the voice room last entered: the room built again, once entered again. */
    public static VoiceActivity turn() {
        controller.recreate();
        Jobs.waitFor("the room entered again", () -> com.tg.live.entity.VoiceRoom.getInstance().isEnterVoiceRoom());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return entered = controller.get();
    }

    /** The user goes to the phone's home screen and back to the voice room last entered. */
    public static void homeAndBack() {
        controller.pause().stop().restart().start().resume();
    }

    /** The voice room's fragment of this class, once its view is there. */
    public static <T extends Fragment> T shown(VoiceActivity voice, Class<T> type) {
        Object[] found = new Object[1];
        Jobs.waitFor(type.getSimpleName(), () -> {
            for (Fragment f : voice.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }
}
