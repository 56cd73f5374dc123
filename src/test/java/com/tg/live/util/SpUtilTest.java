/*
 * Tests SpUtil under Robolectric: a serialized list stored under a key reads back equal, and an
 * absent object key reads null. A plain value is read through the type of the default passed in,
 * and a missing key yields that default.
 */
package com.tg.live.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tg.live.AppHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpUtilTest {

    @Test
    public void objectsAreKeptSerialized() {
        ArrayList<String> accounts = new ArrayList<>(Arrays.asList("a", "b"));
        SpUtil.put("login_accounts", accounts);
        assertEquals(accounts, SpUtil.get(AppHolder.getInstance(), "login_accounts"));
        assertNull(SpUtil.getObject(AppHolder.getInstance(), "none"));
    }

    @Test
    public void valuesAreReadByTheTypeOfTheirDefault() {
        SpUtil.put("font_size", 3);
        assertEquals(Integer.valueOf(3), SpUtil.get("font_size", -1));
        // The same stored int 3 also reads back through getFloat as 3f.
        assertEquals(3f, SpUtil.getFloat("font_size", 0), 0f);
        assertEquals(-1, (int) SpUtil.get("missing", -1));
    }
}
