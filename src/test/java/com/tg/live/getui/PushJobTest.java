/*
 * Simulates a push arriving for the logged-in user and follows it to the screen it opens. The test
 * registers for push with AppHolder's user index. It then builds a payload whose custom_content is
 * the Base64 of a JSON target and hands it to PushManager.deliver, which must start
 * PushIntentService. The recorded intent is run through Robolectric's IntentService controller,
 * because the shadow only records service starts. The first notification posted must show the
 * push's content, and sending its contentIntent must start HomeActivity.
 */
package com.tg.live.getui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.igexin.sdk.PushManager;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.PushHelper;
import com.tg.live.ui.activity.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** A push, through the app's intent service, becomes a notification whose click opens its target. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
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
    public void aPrivateMessagePushOpensHomeFromItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushHelper.registerPush(AppHolder.getInstance().getUserIdx());

        String target = "{\"type\":4,\"other\":{\"cmd\":\"privatemsg\"}}";
        String push = "{\"title\":\"Ann\",\"content\":\"hello\",\"userIdx\":\"7\",\"custom_content\":\""
                + Base64.encodeToString(target.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}";
        PushManager.getInstance().deliver(app, push.getBytes(StandardCharsets.UTF_8));
        // getNextStartedService returns null if nothing was started, and the next line then fails
        // with a NullPointerException.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), started.getComponent().getClassName());
        // handleIntent runs the service's onHandleIntent on the test thread, so the notification
        // has been posted when it returns.
        Robolectric.buildIntentService(PushIntentService.class, started).create().handleIntent();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("hello", shadowOf(shown).getContentText());
        // The start made by the PendingIntent is recorded on the application's shadow, and waitFor
        // idles the looper until one is recorded.
        shown.contentIntent.send();
        Jobs.waitFor("the notification's target", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
