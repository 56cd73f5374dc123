package com.tg.live.ui.module.anchorVerificationInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.Jobs;
import com.tg.live.manager.ConfigManager;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.entity.AnchorAlbum;
import com.tg.live.entity.CertifiedData;
import com.tg.live.manager.LoginHelper;
import com.tg.live.module.anchor.verify.adapter.AlbumAdapter;
import com.tg.live.module.anchor.verify.adapter.CertifiedAdapter;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.ui.module.anchorVerificationInfo.activity.CertifiedActivity;
import com.tg.live.ui.module.anchorVerificationInfo.activity.EditAuthenticationDataActivity;
import com.tg.live.ui.module.anchorVerificationInfo.fragment.EditAuthenticationDataFragment;
import com.zalveren.album.entity.PhotoItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.StubServer;

/** From the Me tab's verification row, an anchor fills in the verification data with a photo and a city from the app's list and sends it; it comes back under review, the photo served at its address, and once logged in again the row opens the reviewing step. */
@RunWith(RobolectricTestRunner.class)
public class CertifyJobTest {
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
    public void submittedDataIsStoredForReview() throws Exception {
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login", () -> AppHolder.getInstance().getUserIdx() != 0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Jobs.waitFor("the 1v1 tags", () -> ConfigManager.getInstance().getFeatureTags().size() > 0); // HomeActivity has them loaded
        AppHolder.getInstance().userInfo.setAllPhoneNum("13800000000"); // a bound phone, as the form asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        ActivityController<EditAuthenticationDataActivity> screen = formFromMeTab(home.get());
        EditAuthenticationDataActivity activity = screen.get();
        Jobs.waitFor("the data loaded", () -> fields(activity).getItemCount() == 9);
        assertEquals("Demo", fields(activity).getData().get(0).getContent());

        // a photo from the album into the add slot
        RecyclerView photos = activity.findViewById(R.id.rv_photo);
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 1000);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(new PhotoItem(photo.getPath()));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selectPhotoList", picked));

        // the introduction through its editor, the rest as the pickers hand them over
        RecyclerView rows = activity.findViewById(R.id.rv_data);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        // the screen's title in its bar; the first row keeps its own label
        assertEquals(activity.getString(R.string.edit_authentication_data), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Name", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        rows.findViewHolderForAdapterPosition(6).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EditText input = activity.findViewById(R.id.et_input);
        input.setText("Singer");
        ((Button) input.getRootView().findViewById(R.id.btn_ok)).performClick();
        // height and star sign on their pickers, as offered (160 cm, the first sign)
        for (int row : new int[]{2, 4}) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 3000);
            rows.findViewHolderForAdapterPosition(row).itemView.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        }
        // the city on its picker, from the app's city list (the first: Beijing)
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        Jobs.waitFor("the city picker", () -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        EditAuthenticationDataFragment form = (EditAuthenticationDataFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EditAuthenticationDataFragment.class.getSimpleName());
        assertEquals("Aries", form.getCertifiedData(4).getContent());
        assertEquals("Beijing Beijing", form.getCertifiedData(5).getContent());
        String[] values = {null, null, null, "55", null, null, null, null, "Hello"};
        for (int i = 2; i < values.length; i++) {
            if (values[i] != null) {
                form.getCertifiedData(i).setContent(values[i]);
                form.notifyCertifiedItemChanged(i);
            }
        }
        // the tags on their page, as the server lists them: the first two
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        rows.findViewHolderForAdapterPosition(7).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View labels = activity.getSupportFragmentManager().findFragmentByTag("ImageLabelFragment").getView();
        ViewGroup tags = labels.findViewById(R.id.flex);
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        labels.findViewById(R.id.btn_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1,2", form.getCertifiedData(7).getTopic());

        Button submit = form.getView().findViewById(R.id.btn_submit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        Jobs.waitFor("the form sent", activity::isFinishing);
        assertEquals(999, shadowOf(activity).getResultCode());
        screen.close();

        // opened again: the data as sent, the photo uploaded, under review
        EditAuthenticationDataActivity again = formFromMeTab(home.get()).get();
        Jobs.waitFor("the data loaded again", () -> fields(again).getItemCount() == 9);
        CertifiedData intro = fields(again).getData().get(6);
        assertEquals("Singer", intro.getContent());
        assertEquals("160", fields(again).getData().get(2).getContent());
        AnchorAlbum uploaded = ((AlbumAdapter) ((RecyclerView) again.findViewById(R.id.rv_photo)).getAdapter()).getData().get(0);
        assertTrue(uploaded.isHttp() && uploaded.getImgUrl().endsWith("me.jpg"));
        assertEquals(again.getString(R.string.authenticationdata_loding), ((Button) again.findViewById(R.id.btn_submit)).getText().toString());
        try (java.io.InputStream in = new java.net.URL(uploaded.getImgUrl()).openStream()) {
            org.junit.Assert.assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes()); // the photo at its address
        }

        // logged in again, the state under review: the verification row opens the reviewing step
        new LoginHelper(null).login2(new LoginInfo(0, "demo", "123456"));
        Jobs.waitFor("the login under review", () -> AppHolder.getInstance().getUserInfo().getCertifiedStatus() == 0);
        CertifiedActivity certified = stepFromMeTab(home.get());
        assertEquals(certified.getString(R.string.reviewing), certified.getTitle().toString());
        home.get().finish();
        home.close();
    }

    /** The Me tab's verification row, tapped on the home screen; its start page's button: the form it opens. */
    private static ActivityController<EditAuthenticationDataActivity> formFromMeTab(HomeActivity home) {
        CertifiedActivity certified = stepFromMeTab(home);
        assertEquals("Next", ((Button) certified.findViewById(R.id.btn_ok)).getText().toString());
        certified.findViewById(R.id.btn_ok).performClick();
        return Robolectric.buildActivity(EditAuthenticationDataActivity.class, shadowOf(certified).getNextStartedActivity()).setup();
    }

    /** The Me tab's verification row, tapped on the home screen: the verification step it opens. */
    private static CertifiedActivity stepFromMeTab(HomeActivity home) {
        RecyclerView rows = Jobs.meRows(home);
        rows.findViewHolderForAdapterPosition(8).itemView.performClick();
        return Robolectric.buildActivity(CertifiedActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static CertifiedAdapter fields(Activity activity) {
        return (CertifiedAdapter) ((RecyclerView) activity.findViewById(R.id.rv_data)).getAdapter();
    }
}
