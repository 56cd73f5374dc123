/*
 * Checks that the running Application is the instance AppHolder hands out, that setting up
 * SplashActivity makes it AppHolder's current activity, and that the splash shows the app_name
 * string in its tv_app_name view.
 */
package com.tg.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsItsFirstScreen() {
        assertSame(RuntimeEnvironment.getApplication(), AppHolder.getInstance());
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        // setupActivity has already run create, start and resume, so the activity has to be
        // registered with AppHolder by the end of those steps.
        assertSame(activity, AppHolder.getInstance().getCurrentActivity());
        TextView name = activity.findViewById(R.id.tv_app_name);
        assertEquals(activity.getString(R.string.app_name), name.getText().toString());
    }
}
