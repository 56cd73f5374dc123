/*
 * Checks the BarrageManager singleton: when the user's idx equals the room master's idx, the mode
 * is 2 and the user is the anchor. Switching to watch idx 8 ends that, and clear() sets the mode
 * and anchor idx back to 0.
 */
package com.tg.live.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tg.live.AppHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarrageManagerTest {

    @Test
    public void theVoiceRoomMasterIsTheAnchorUntilTheRoomIsLeft() {
        AppHolder.getInstance().userInfo.setIdx(5);
        BarrageManager manager = BarrageManager.getInstance();
        manager.updateMasterIdx(5);
        assertEquals(2, manager.getMode());
        assertTrue(manager.isAnchor());

        manager.switchWatchAnchor(8);
        assertFalse(manager.isAnchor());

        manager.clear();
        assertEquals(0, manager.getMode());
        assertEquals(0, manager.getAnchorIdx());
    }
}
