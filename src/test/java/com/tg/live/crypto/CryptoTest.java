/*
 * Checks the app's password cipher, its token cipher keyed by bytes, its MD5 helper and its Base64
 * name encoding, each by a round trip or a fixed expected output.
 */
package com.tg.live.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    @Test
    public void storedPasswordComesBackAndIsNotPlain() {
        String stored = CryptoUtil.encrypt("secret-1");
        // The stored form must not contain the plain text, and decrypt must give back the exact
        // original.
        assertFalse(stored.contains("secret"));
        assertEquals("secret-1", CryptoUtil.decrypt(stored));
    }

    @Test
    public void tokenCipherIsItsOwnInverseAndDependsOnTheKey() {
        byte[] token = "1001|token=abc|from=androidhotad".getBytes(StandardCharsets.UTF_8);
        byte[] once = CryptoUtil.encrypt("".getBytes(), token);
        // Encrypting the output again with the same key must return the token, so one call both
        // encrypts and decrypts; another key must give different bytes.
        assertArrayEquals(token, CryptoUtil.encrypt("".getBytes(), once));
        assertFalse(Arrays.equals(once, CryptoUtil.encrypt("other".getBytes(), token)));
    }

    @Test
    public void md5IsUpperCaseHex() {
        // The digest is compared as 32 uppercase hex characters, so a lowercase result fails.
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", Md5Utils.md5(""));
    }

    @Test
    public void namesTravelAsBase64AndPlainTextStays() {
        String sent = EncryptUtils.encrypt("主播 Anna");
        assertEquals("主播 Anna", StringUtils.decode(sent));
        // decode returns a string that is not Base64 unchanged and turns null into an empty
        // string.
        assertEquals("a name!", StringUtils.decode("a name!"));
        assertEquals("", StringUtils.decode(null));
    }
}
