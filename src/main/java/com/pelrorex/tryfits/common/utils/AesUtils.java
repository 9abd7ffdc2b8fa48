/*
 * Wraps AesCipher with Base64 so that encrypted bytes can be stored as text. If anything throws,
 * both directions print the error and return an empty string.
 */
package com.pelrorex.tryfits.common.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class AesUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encrypt(String content) {
        String retBase64Str = "";

        try {
            byte[] encryptedStr = AesCipher.encrypt("YOUR_AES_KEY", "VECTOR_STR", content.getBytes());
            retBase64Str = new String(Base64.encode(encryptedStr, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retBase64Str;
    }

    public static String decrypt(String base64) {
        String retStr = "";

        try {
            byte[] decbytes = AesCipher.decrypt("YOUR_AES_KEY", "VECTOR_STR", Base64.decode(base64.getBytes(UTF8), Base64.DEFAULT));
            // trim strips leading and trailing whitespace and control characters from the
            // decrypted text.
            retStr = new String(decbytes, UTF8).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retStr;
    }

}
