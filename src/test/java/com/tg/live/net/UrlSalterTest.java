package com.tg.live.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tg.live.crypto.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlSalterTest {

    /** Takes out the two letters that obfuscate puts in: at 3, then at 12 of the original. */
    private static String unsalt(String salted) {
        StringBuilder sb = new StringBuilder(salted);
        sb.deleteCharAt(3);
        // The first delete moves every later character one place left, so the letter at 13 in the
        // salted text is at 12 here, as the assert on charAt(13) expects.
        sb.deleteCharAt(12);
        return sb.toString();
    }

    @Test
    public void obfuscateAddsTwoLowerCaseLetters() {
        String password = "0123456789ABCDEF";
        String salted = UrlSalter.obfuscate(password);
        assertEquals(password.length() + 2, salted.length());
        assertTrue(Character.isLowerCase(salted.charAt(3)));
        assertTrue(Character.isLowerCase(salted.charAt(13)));
        assertEquals(password, unsalt(salted));
    }

    @Test
    public void encodedParamsDecodeOnceUnsalted() {
        String params = "userId=null&userIdx=1001&pType=1";
        assertEquals(params, StringUtils.decode(unsalt(UrlSalter.encodeAndObfuscate(params))));
    }

    @Test
    public void emptyInputGivesEmptyText() {
        assertEquals("", UrlSalter.obfuscate(""));
        assertEquals("", UrlSalter.encodeAndObfuscate(null));
    }
}
