package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job K60: security and privacy opens the permission settings, which show what the app may use,
 * send the user to the system's page of the app, and keep the recommendation switch.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingJobTest {

    @Test
    public void permissionsAreShownAndTheSwitchIsKept() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SecurityAndPrivacyActivity security = Robolectric.buildActivity(SecurityAndPrivacyActivity.class).setup().get();
        security.findViewById(R.id.permission_setting).performClick();
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(PrivacySettingActivity.class.getName(), next.getComponent().getClassName());

        PrivacySettingActivity settings = Robolectric.buildActivity(PrivacySettingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.security_open), ((TextView) settings.findViewById(R.id.tv_set_camera)).getText().toString());
        assertEquals(settings.getString(R.string.security_setting), ((TextView) settings.findViewById(R.id.tv_set_mic)).getText().toString());

        settings.findViewById(R.id.tv_set_push).performClick();
        Intent details = shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals(settings.getPackageName(), details.getData().getSchemeSpecificPart());

        settings.findViewById(R.id.tv_link_camera).performClick(); // the camera permission's explanation, on the app's host
        assertEquals(ApiUrls.mobileSecureHost + "/Jurisdiction/index.html?permissiontype=1", shadowOf(settings).getNextStartedActivity().getStringExtra("web_url"));

        ((CompoundButton) settings.findViewById(R.id.switch_open)).setChecked(false);
        assertFalse(settings.getSharedPreferences("mb_data", Context.MODE_PRIVATE).getBoolean("recommend_switch", true));
    }
}
