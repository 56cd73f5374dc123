/*
 * Checks that EnterRoomChecker's shared instance lets an id pair through once and then filters
 * repeats, with a new second id and the welcome check each tracked apart.
 */
package com.tg.live.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnterRoomCheckerTest {

    @Test
    public void aUsersEnterPassesOncePerAnchor() {
        EnterRoomChecker checker = EnterRoomChecker.getInstance();
        assertFalse(checker.isEnterFiltered(11, 100));
        assertTrue(checker.isEnterFiltered(11, 100));
        assertFalse(checker.isEnterFiltered(11, 101));
        assertFalse(checker.isWelcomeShown(11, 100));
        assertTrue(checker.isWelcomeShown(11, 100));
    }
}
