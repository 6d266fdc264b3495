package com.eltevio.xiaonei.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the device information sent with a request: AES/CBC, Base64 text. The callers' key and
 * IV are brought to the lengths that AES takes (key 16, 24 or 32 bytes, IV 16), zero-padded or cut.
 */
public class CryptoUtil {

    public static String encrypt(String text, String key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        // The length is counted in UTF-8 bytes. A 10-byte key is zero-padded to 16, a 20-byte key
        // to 24, and a 40-byte key is cut to 32.
        int keyLength = keyBytes.length <= 16 ? 16 : keyBytes.length <= 24 ? 24 : 32;
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(keyBytes, keyLength), "AES"),
                new IvParameterSpec(Arrays.copyOf(iv, 16)));
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
