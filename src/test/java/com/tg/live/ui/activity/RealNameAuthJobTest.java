package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.df.AnchorAgreementTipDF;
import com.tg.live.util.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job L63: real-name verification asks for the anchor agreement first; once agreed, it opens the
 * server's face verification page.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthJobTest {

    @Test
    public void agreementThenFacePage() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.tv_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(auth).getNextStartedActivity());
        AnchorAgreementTipDF tip = null;
        for (Fragment f : auth.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnchorAgreementTipDF) tip = (AnchorAgreementTipDF) f;
        }
        tip.getView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) auth.findViewById(R.id.cb_agreement)).isChecked());

        auth.findViewById(R.id.tv_one).performClick();
        Intent face = shadowOf(auth).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), face.getComponent().getClassName());
        assertTrue(face.getStringExtra("web_url").startsWith(ApiUrls.buildWebUrl(ApiUrls.faceInitPath)));
    }
}
