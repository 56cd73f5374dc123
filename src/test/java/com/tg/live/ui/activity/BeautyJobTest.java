/*
 * Exercises BeautyActivity. After setup the SkinBeautyDFNew panel opens by itself over a
 * BeautyPreviewFragment in fl_video, and the test closes it. It then reopens the panel with the
 * skin-beauty button, picks the second blur level and closes it again. The bottom group must be
 * hidden while the panel is up and visible after, and the choice must be saved under
 * beauty_params_new.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.agora.faceunity.BeautyPreviewFragment;
import com.tg.live.Jobs;
import com.tg.live.ui.df.SkinBeautyDFNew;
import com.tg.live.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The beauty preview opens with its camera view and the beauty panel; closing the panel keeps the choice. */
@RunWith(RobolectricTestRunner.class)
public class BeautyJobTest {

    @Test
    public void beautyPanelOpensOverThePreview() {
        ActivityController<BeautyActivity> screen = Robolectric.buildActivity(BeautyActivity.class).setup();
        BeautyActivity page = screen.get();
        // The panel is added after setup returns, so its presence and view are polled through
        // panel(), which scans the fragment manager on each call.
        Jobs.waitFor("the beauty panel", () -> panel(page) != null && panel(page).getView() != null);
        Fragment preview = page.getSupportFragmentManager().findFragmentById(R.id.fl_video);
        assertTrue(preview instanceof BeautyPreviewFragment);
        assertNotNull(preview.getView().findViewById(R.id.cl_camera_preview));
        panel(page).dismiss();
        Jobs.waitFor("the first panel closed", () -> panel(page) == null);

        page.findViewById(R.id.iv_skin_beauty).performClick();
        Jobs.waitFor("the panel again", () -> panel(page) != null && panel(page).getView() != null);
        assertEquals(View.GONE, page.findViewById(R.id.group_bottom).getVisibility());
        panel(page).getView().findViewById(R.id.blur_level2).performClick(); // a lighter blur
        panel(page).dismiss();
        Jobs.waitFor("the panel closed", () -> panel(page) == null);
        // Choosing blur level 2 makes the saved value start with "origin,2,"; the rest of the
        // string is not checked.
        assertTrue(SpUtil.get("beauty_params_new", "").startsWith("origin,2,"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.group_bottom).getVisibility());
        screen.pause().stop().destroy();
    }

    /**
     * Returns the first SkinBeautyDFNew attached to the activity, or null once it has been
     * dismissed and removed, which the waits above rely on.
     */
    private static SkinBeautyDFNew panel(BeautyActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof SkinBeautyDFNew) return (SkinBeautyDFNew) f;
        }
        return null;
    }
}
