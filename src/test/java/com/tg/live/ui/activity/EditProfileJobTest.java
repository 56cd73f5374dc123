package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.LoginHelper;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.fragment.EditNickDialogFragment;
import com.tg.live.ui.view.SettingItem;
import com.zalveren.album.entity.PhotoItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import stubserver.StubServer;

/**
 * A new nick typed in EditNickDialogFragment is saved through updateUserInfo and shown, on the Me tab too, a new signature
 * through updatesignature; a portrait picked from the album is uploaded and served at the address the server answers; the verification row offers
 * the verification to a user who never applied; the saved birthday, signature and region show when the editor is reopened.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static String serverNick(int idx) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/searchroom/accuratesearchuser?searchvalue=" + idx).openStream()) {
            JsonObject body = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return body.getAsJsonObject("data").getAsJsonArray("results").get(0).getAsJsonObject().get("nickname").getAsString();
        }
    }

    /** The profile editor, opened by the Me tab's profile button (with the user the server answers). */
    private static ActivityController<EditProfileActivity> openEditor(HomeActivity home) {
        home.findViewById(R.id.iv_data).performClick();
        Intent[] open = {null};
        Jobs.waitFor("the profile editor", () -> (open[0] = shadowOf(home).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(EditProfileActivity.class, open[0]).setup();
    }

    @Test
    public void savedProfileShowsWhenReopened() {
        new LoginHelper(null).login2(new LoginInfo(0, "rider", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<EditProfileActivity> screen = openEditor(home.get());
        EditProfileActivity edit = screen.get();
        // a region picked on its screen, a birthday on the picker, a signature on its screen
        edit.findViewById(R.id.location).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("region_result", "Zhejiang Hangzhou"));
        Jobs.waitFor("the region saved", () -> edit.getString(R.string.user_info_update_success).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        edit.findViewById(R.id.birthday).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(1992, 6, 9);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.waitFor("the birthday saved", () -> edit.getString(R.string.user_info_update_success).equals(ShadowToast.getTextOfLatestToast()));
        edit.findViewById(R.id.my_sign).performClick();
        ActivityController<UserLabelActivity> label = Robolectric.buildActivity(UserLabelActivity.class, shadowOf(edit).getNextStartedActivity()).setup();
        ((EditText) label.get().findViewById(R.id.et_text)).setText("Rides daily");
        label.get().findViewById(R.id.tv_ok).performClick();
        Jobs.waitFor("the signature saved", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return "Rides daily".equals(((SettingItem) edit.findViewById(R.id.my_sign)).getTailValue());
        });
        screen.close();

        ActivityController<EditProfileActivity> reopened = openEditor(home.get());
        EditProfileActivity again = reopened.get();
        assertEquals("1992-07-09", ((SettingItem) again.findViewById(R.id.birthday)).getTailValue());
        assertEquals("Rides daily", ((SettingItem) again.findViewById(R.id.my_sign)).getTailValue());
        assertEquals("Zhejiang Hangzhou", ((SettingItem) again.findViewById(R.id.location)).getTailValue());
        reopened.close(); // off the event bus: a later test's edits go to its own editor alone
        home.get().finish();
        home.close();
    }

    @Test
    public void newNickReachesTheServerAndIsShown() throws Exception {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        int idx = AppHolder.getInstance().getUserIdx();
        // from the home screen's Me tab, the profile button
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<EditProfileActivity> screen = openEditor(home.get());
        EditProfileActivity edit = screen.get();
        SettingItem nickItem = edit.findViewById(R.id.edit_view);
        // a user who never applied for verification is offered it, on the row so named
        assertEquals("Real-name verification", ((TextView) edit.findViewById(R.id.auth).findViewById(R.id.item_name)).getText().toString());
        assertEquals("Not verified", ((SettingItem) edit.findViewById(R.id.auth)).getTailValue());

        nickItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditNickDialogFragment dialog = (EditNickDialogFragment) edit.getSupportFragmentManager().findFragmentByTag("EditNickDialogFragment");
        ((EditText) dialog.getView().findViewById(R.id.et_text)).setText("Demo Renamed");
        dialog.getView().findViewById(R.id.tv_ok).performClick();

        Jobs.waitFor("the new nick on the server", () -> {
            try {
                return "Demo Renamed".equals(serverNick(idx));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("Demo Renamed", nickItem.getTailValue());
        // the server's answer read: the update's success shown
        Jobs.waitFor("the update's success", () -> edit.getString(R.string.user_info_update_success).equals(ShadowToast.getTextOfLatestToast()));
        // and the Me tab behind shows it
        assertEquals("Demo Renamed", ((TextView) home.get().findViewById(R.id.user_nick)).getText().toString());

        // a new signature, typed on its own screen, is saved and shown on its row
        edit.findViewById(R.id.my_sign).performClick();
        ActivityController<UserLabelActivity> label = Robolectric.buildActivity(UserLabelActivity.class, shadowOf(edit).getNextStartedActivity()).setup();
        ((EditText) label.get().findViewById(R.id.et_text)).setText("Hello there");
        label.get().findViewById(R.id.tv_ok).performClick();
        SettingItem signItem = edit.findViewById(R.id.my_sign);
        Jobs.waitFor("the signature saved", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the answer is shown a second late
            return "Hello there".equals(signItem.getTailValue());
        });

        // a new portrait picked from the album goes up; the server's address for it is the user's head
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        edit.findViewById(R.id.edit_portrait).performClick();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(new PhotoItem(photo.getPath()));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selectPhotoList", picked));
        Jobs.waitFor("the portrait uploaded", () -> edit.getString(R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppHolder.getInstance().userInfo.getHeadUrl().endsWith("/" + idx + "/me.jpg"));
        try (InputStream in = new URL(AppHolder.getInstance().userInfo.getHeadUrl()).openStream()) {
            org.junit.Assert.assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes()); // the picture at its address
        }
        screen.close(); // through onStop and onDestroy: its subscriptions end with it
        home.get().finish();
        home.close();
    }
}
