/*
 * Decrypts Base64 AES text with a 32-character key, using CBC with either a zero IV or a
 * caller-supplied IV. It also encrypts and decrypts raw bytes in ECB mode through the Bouncy
 * Castle provider. The methods return null on a rejected key length or on the crypto exceptions
 * they catch, instead of throwing. The Base64 methods are static; the byte methods are reached
 * through the lazily created singleton.
 */
package com.tg.live.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption and decryption
 */
public class AesCipher {

    private static AesCipher instance;

    private AesCipher() {
    }

    /**
     * The lock is taken only while the instance is still null, and the second check stops two
     * racing callers from each creating one.
     */
    public static AesCipher getInstance() {
        if (instance == null) {
            synchronized (AesCipher.class) {
                if (instance == null) {
                    instance = new AesCipher();
                }
            }
        }
        return instance;
    }

    public static String decryptAes(String s, String k) {
        try {
            // Only a 32-character key is accepted; as ASCII it gives 32 bytes, which selects
            // AES-256.
            if (k == null || k.length() != 32) {
                return null;
            }
            byte[] bytes = k.getBytes("ASCII");
            SecretKeySpec key = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            // The IV is one block of zero bytes, so this only decrypts data that was encrypted
            // with that same zero IV.
            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            // Decode from Base64
            byte[] decrypted = Base64.decode(s, Base64.NO_WRAP);
            byte[] result = cipher.doFinal(decrypted);

            // Decoded with the platform default charset, unlike the IV variant, which decodes as
            // UTF-8.
            return new String(result);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | IllegalArgumentException e) {
            return null;
        }
    }

    public static String decryptAesIv(String s, String k, String iv) {
        try {
            // Key and IV lengths are left to the cipher: a key AES rejects, or an IV whose bytes
            // are not one 16-byte block, ends in an exception caught below and a null result.
            byte[] bytes = k.getBytes("ASCII");
            SecretKeySpec key = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);

            // Decode from Base64
            byte[] decrypted = Base64.decode(s, Base64.NO_WRAP);
            byte[] result = cipher.doFinal(decrypted);
            return new String(result, "utf-8");
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            return null;
        }
    }

    public String decryptBytesEcb(byte[] key, byte[] data) {
        if (key == null || key.length != 32) {
            return null;
        }
        try {
            SecretKeySpec secret = new SecretKeySpec(key, "AES");
            // ECB needs no IV, and the "BC" provider is named explicitly, so a missing provider
            // gives NoSuchProviderException and null.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
            cipher.init(Cipher.DECRYPT_MODE, secret);
            byte[] src = cipher.doFinal(data);
            return new String(src);
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | NoSuchProviderException | IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] encryptString(byte[] key, String data) {
        // The string is turned into bytes with the platform default charset before encryption.
        return this.encryptBytes(key, data.getBytes());
    }

    public byte[] encryptBytes(byte[] key, byte[] data) {
        if (key == null || key.length != 32) {
            return null;
        }
        try {
            SecretKeySpec secret = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
            cipher.init(Cipher.ENCRYPT_MODE, secret);

            // The result is raw ciphertext, not Base64, padded up to a multiple of 16 bytes; 20
            // input bytes, for example, give 32.
            return cipher.doFinal(data);
        } catch (IllegalArgumentException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | NoSuchProviderException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
