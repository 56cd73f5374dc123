/*
 * Checks that AppHolder's cash setter updates getCash and that an observer of getCashData sees the
 * final value once the main looper runs.
 */
package com.tg.live;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppHolderTest {

    @Test
    public void cashChangesReachItsObservers() {
        AppHolder app = AppHolder.getInstance();
        List<Long> seen = new ArrayList<>();
        app.getCashData().observeForever(seen::add);
        app.setCash(40);
        app.setCash(app.getCash() + 10);
        // Idling lets values posted to the main looper reach the observer before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(50L, app.getCash());
        // Only the last value seen is checked, since earlier updates may be merged before
        // delivery.
        assertEquals(Long.valueOf(50), seen.get(seen.size() - 1));
    }
}
