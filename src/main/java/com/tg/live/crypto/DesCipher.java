/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as uppercase hex text. Both directions build the secret key from the key string's bytes and pass
 * those same bytes as the IV, so DES needs them to be exactly eight bytes. toHex and fromHex
 * convert between the cipher's bytes and that text.
 */
package com.tg.live.crypto;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {
    public static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    /**
     * Returns null for null input, or when any step throws after printing the trace. Each 8-byte
     * cipher block becomes 16 hex digits, so a 5-byte plaintext pads to 8 bytes and yields 16
     * characters.
     */
    public static String encrypt(String key, String decrypted) {
        if (decrypted == null) {
            return null;
        }

        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = skf.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec iv = new IvParameterSpec(key.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] encryptedData = cipher.doFinal(decrypted.getBytes());
            String encrypted = DesCipher.toHex(encryptedData);
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses encrypt. Null input gives null. Any failure, such as a bad key, odd-length or
     * non-hex text, or wrong padding, prints the trace and gives null.
     */
    public static String decrypt(String key, String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = skf.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec iv = new IvParameterSpec(key.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            byte[] encryptedData = fromHex(encrypted.getBytes());
            byte decryptedData[] = cipher.doFinal(encryptedData);
            String decrypted = new String(decryptedData);
            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses two ASCII hex digits per output byte, so "0AFF" gives {0x0A, (byte) 0xFF}, with the
     * cast wrapping 255 to -1.
     */
    private static byte[] fromHex(byte[] input) {
        if (input.length % 2 != 0) {
            throw new IllegalArgumentException();
        }

        byte[] buf = new byte[input.length / 2];
        for (int i = 0; i < input.length; i += 2) {
            String num = new String(input, i, 2);
            buf[i / 2] = (byte) Integer.parseInt(num, 16);
        }
        return buf;
    }

    /**
     * Masks each byte to 0–255 so negative bytes don't sign-extend, and left-pads single digits:
     * -1 gives "ff" and 10 gives "0a" before uppercasing. Null input yields an empty string.
     */
    private static String toHex(byte[] input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; input != null && i < input.length; i++) {
            String v = Integer.toHexString(input[i] & 0x00FF);
            if (v.length() == 1) {
                sb.append('0');
            }
            sb.append(v);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }
}
