/*
 * Starts AccountLogoutActivity with different stored phone numbers and checks which fragment it
 * first puts in its frame. A bound phone leads to the code-sending step, and an empty number leads
 * to the one-tap confirm step.
 */
package com.tg.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.ui.fragment.accountLogout.AccountLogoutFragment;
import com.tg.live.ui.fragment.accountLogout.LogoutSendCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountLogoutActivityTest {

    private static Fragment firstStep(String phone) {
        AppHolder.getInstance().getUserInfo().setAllPhoneNum(phone);
        AccountLogoutActivity activity = Robolectric.buildActivity(AccountLogoutActivity.class).create().get();
        assertEquals(activity.getString(R.string.privacy_logout), activity.getTitle().toString());
        // Transactions committed while the activity was created have not run yet, so running them
        // now lets findFragmentById see the first step.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void aBoundPhoneConfirmsWithACodeOthersWithOneTap() {
        assertTrue(firstStep("13800000000") instanceof LogoutSendCodeFragment);
        assertTrue(firstStep("") instanceof AccountLogoutFragment);
    }
}
