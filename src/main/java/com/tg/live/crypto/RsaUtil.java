/*
 * getPublicKey takes the Base64 Modulus and Exponent out of the XML text and builds an RSA public
 * key from them. encrypt cuts the UTF-8 text into blocks that fit the key, encrypts each one and
 * joins the results into a single Base64 string. Both methods return null on any failure.
 */
package com.tg.live.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/** RSA encryption of request parameters with a public key given in the XML form (Modulus, Exponent). */
public class RsaUtil {

    /** The public key of an {@code <RSAKeyValue>} text. */
    public static PublicKey getPublicKey(String xml) {
        try {
            // Sign 1 reads the bytes as an unsigned number, so a modulus whose first byte has its
            // top bit set stays positive.
            BigInteger modulus = new BigInteger(1, Base64.decode(xmlValue(xml, "Modulus"), Base64.DEFAULT));
            BigInteger exponent = new BigInteger(1, Base64.decode(xmlValue(xml, "Exponent"), Base64.DEFAULT));
            return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The text encrypted with the key (PKCS#1 blocks), in Base64. */
    public static String encrypt(String data, PublicKey key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            // PKCS#1 padding takes 11 bytes of each block. A 1024-bit key gives 128 - 11 = 117, so
            // 300 bytes go out as blocks of 117, 117 and 66, each becoming 128 cipher bytes, 384
            // in all.
            int block = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < bytes.length; i += block) {
                out.write(cipher.doFinal(bytes, i, Math.min(block, bytes.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xmlValue(String xml, String tag) {
        // Takes the text of the first matching tag; '.' does not cross line breaks, and a missing
        // tag yields an empty text.
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }
}
