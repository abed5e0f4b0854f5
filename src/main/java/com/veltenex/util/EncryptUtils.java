/*
 * AES-encrypts an int with a Base64-encoded key and returns Base64 text.
 */
package com.veltenex.util;

import android.util.Base64;

import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static String encrypt(String key, int value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"));
            // The int becomes 4 big-endian bytes padded into one 16-byte block; DEFAULT Base64
            // output ends with a newline.
            return Base64.encodeToString(cipher.doFinal(ByteBuffer.allocate(4).putInt(value).array()), Base64.DEFAULT);
        } catch (java.security.GeneralSecurityException e) {
            // Checked crypto errors surface as unchecked ones.
            throw new IllegalStateException(e);
        }
    }
}
